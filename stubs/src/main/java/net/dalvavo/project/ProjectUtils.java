/*
 * Stand-in for the host tool's ProjectUtils. A project is the model that an editing domain has
 * open: an object is in it when it is no unresolved proxy and lies in the domain's resource set.
 */
package net.dalvavo.project;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;

import net.dalvavo.emf.common.ecore.EcoreHelper;

public final class ProjectUtils {

	private ProjectUtils() {
	}

	public static boolean isInProject(EditingDomain domain, EObject object) {
		return object != null && !object.eIsProxy() && EcoreHelper.isInDomain(domain, object);
	}
}
