/*
 * Rule entry pairing a source name with a target name, plus a label.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.ecore.EObject;

public interface SynchronizationEntry extends EObject {

	String getSourceName();

	void setSourceName(String value);

	String getTargetName();

	void setTargetName(String value);

	String getLabel();

	void setLabel(String value);

}
