/*
 * Stand-in for the maker's FeaturePath: a path of structural features, each step the EMF URI of
 * the feature (e.g. http://www.eclipse.org/emf/2002/Ecore#//ENamedElement/name).
 */
package net.dalvavo.emf.common.auxiliary;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface FeaturePath extends EObject {

	EList<String> getValues();
}
