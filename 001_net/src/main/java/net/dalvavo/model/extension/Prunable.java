/*
 * Base for model objects that report through isEmpty whether they hold nothing.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.ecore.EObject;

public interface Prunable extends EObject {

	boolean isEmpty();

}
