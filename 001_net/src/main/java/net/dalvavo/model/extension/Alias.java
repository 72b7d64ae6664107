/*
 * Prunable model object carrying string properties as an EMF key-value map.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.common.util.EMap;

public interface Alias extends Prunable {

	EMap<String, String> getProperties();

}
