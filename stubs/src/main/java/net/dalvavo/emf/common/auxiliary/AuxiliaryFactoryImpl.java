/*
 * Stand-in for the maker's auxiliary factory implementation.
 */
package net.dalvavo.emf.common.auxiliary;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class AuxiliaryFactoryImpl extends EFactoryImpl implements AuxiliaryFactory {

	@Override
	public EObject create(EClass eClass) {
		if (eClass == AuxiliaryPackage.eINSTANCE.getValueList()) {
			return createValueList();
		}
		throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
	}

	@Override
	public ValueList createValueList() {
		return new ValueListImpl();
	}

	/** A value list whose features EMF keeps reflectively. */
	static class ValueListImpl extends DynamicEObjectImpl implements ValueList {

		ValueListImpl() {
			super(AuxiliaryPackage.eINSTANCE.getValueList());
		}

		@Override
		@SuppressWarnings("unchecked")
		public org.eclipse.emf.common.util.EList<String> getValues() {
			return (org.eclipse.emf.common.util.EList<String>) eGet(AuxiliaryPackage.eINSTANCE.getPath_Values());
		}
	}
}
