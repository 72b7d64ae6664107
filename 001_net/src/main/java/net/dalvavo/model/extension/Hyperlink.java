/*
 * Link between an owner and a target object or an EMF URI, with a comment and copyFrom; external,
 * type, name and path are read-only here, having no setters.
 */
package net.dalvavo.model.extension;

import net.dalvavo.golf.model.Link;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public interface Hyperlink extends Link, EObject {
	
	ExtraInfo getExtraInfo();

	void setExtraInfo(ExtraInfo value);
	
	EObject getOwner();

	void setOwner(EObject value);
	
	boolean isExternal();

	URI getUri();

	void setUri(URI value);

	EObject getTarget();

	void setTarget(EObject value);

	String getComment();

	void setComment(String value);

	String getType();

	String getName();

	String getPath();

	void copyFrom(Hyperlink source);

}
