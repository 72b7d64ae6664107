/*
 * Stand-in for the maker's auxiliary package factory.
 */
package net.dalvavo.emf.common.auxiliary;

import org.eclipse.emf.ecore.EFactory;

public interface AuxiliaryFactory extends EFactory {

	AuxiliaryFactory eINSTANCE = (AuxiliaryFactory) AuxiliaryPackage.eINSTANCE.getEFactoryInstance();

	ValueList createValueList();
}
