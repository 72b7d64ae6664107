/*
 * Small icon tied to an ExtraInfo and an owner, named by image name and type strings, copyable
 * from another icon.
 */
package net.dalvavo.model.extension;

import org.eclipse.emf.ecore.EObject;

public interface MiniIcon extends EObject {

	ExtraInfo getExtraInfo();

	void setExtraInfo(ExtraInfo value);

	EObject getOwner();

	void setOwner(EObject value);

	String getImageName();

	void setImageName(String value);

	String getImageType();

	void setImageType(String value);

	void copyFrom(MiniIcon source);

}
