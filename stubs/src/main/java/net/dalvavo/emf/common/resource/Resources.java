/*
 * Stand-in for the maker's library class Resources: the XMI namespace a resource writes.
 */
package net.dalvavo.emf.common.resource;

import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMIResource;

public final class Resources {

	private Resources() {
	}

	/** The resource's own XMI namespace, or EMF's default one for other resources. */
	public static String getXMINamespace(Resource resource) {
		return (resource instanceof XMIResource) ? ((XMIResource) resource).getXMINamespace() : XMIResource.XMI_URI;
	}
}
