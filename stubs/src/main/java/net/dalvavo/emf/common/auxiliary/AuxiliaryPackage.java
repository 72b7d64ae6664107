/*
 * Stand-in for the maker's auxiliary EMF package (nsURI http://dalvavo.net/model/1.0.0/Auxiliary):
 * the classifiers the extension model refers to. Path (instance class FeaturePath) is a path of
 * structural features, each step given by its EMF URI; ValueList is its concrete form.
 */
package net.dalvavo.emf.common.auxiliary;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

public interface AuxiliaryPackage extends EPackage {

	String eNAME = "auxiliary";

	String eNS_URI = "http://dalvavo.net/model/1.0.0/Auxiliary";

	String eNS_PREFIX = "auxiliary";

	AuxiliaryPackage eINSTANCE = AuxiliaryPackageImpl.init();

	EClass getPath();

	EAttribute getPath_Values();

	EClass getValueList();
}
