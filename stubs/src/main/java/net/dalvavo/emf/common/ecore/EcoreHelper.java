/*
 * Stand-in for the maker's library class EcoreHelper: small questions about model objects.
 */
package net.dalvavo.emf.common.ecore;

import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.EditingDomain;

public final class EcoreHelper {

	private EcoreHelper() {
	}

	/** Whether the object lies in a resource of the domain's resource set. */
	public static boolean isInDomain(EditingDomain domain, EObject object) {
		Resource resource = object == null ? null : object.eResource();
		return resource != null && resource.getResourceSet() == domain.getResourceSet();
	}

	/** The classifier's name, or its instance class name when it has none. */
	public static String typeName(EClassifier type) {
		return type.getName() != null ? type.getName() : type.getInstanceClassName();
	}
}
