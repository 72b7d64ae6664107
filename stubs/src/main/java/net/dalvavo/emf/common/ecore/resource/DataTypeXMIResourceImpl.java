/*
 * Stand-in for the maker's library class DataTypeXMIResourceImpl. Only its static attach/detach
 * helpers are called; the maker's data-type bookkeeping has no counterpart in plain EMF, so they
 * leave the resource as EMF's own attach/detach handling made it.
 */
package net.dalvavo.emf.common.ecore.resource;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class DataTypeXMIResourceImpl extends XMIResourceImpl {

	public static void attachedHelper(Resource resource, EObject object) {
		// nothing beyond EMF's own bookkeeping
	}

	public static void detachedHelper(Resource resource, EObject object) {
		// nothing beyond EMF's own bookkeeping
	}
}
