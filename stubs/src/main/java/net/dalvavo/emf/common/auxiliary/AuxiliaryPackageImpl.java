/*
 * Stand-in for the maker's auxiliary package implementation: builds and registers the package.
 */
package net.dalvavo.emf.common.auxiliary;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class AuxiliaryPackageImpl extends EPackageImpl implements AuxiliaryPackage {

	private final EClass path = EcoreFactory.eINSTANCE.createEClass();

	private final EAttribute pathValues = EcoreFactory.eINSTANCE.createEAttribute();

	private final EClass valueList = EcoreFactory.eINSTANCE.createEClass();

	private AuxiliaryPackageImpl() {
		super(eNS_URI, new AuxiliaryFactoryImpl());
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);
		path.setName("Path");
		path.setAbstract(true);
		path.setInstanceClass(FeaturePath.class);
		pathValues.setName("values");
		pathValues.setEType(EcorePackage.Literals.ESTRING);
		pathValues.setUpperBound(-1);
		path.getEStructuralFeatures().add(pathValues);
		valueList.setName("ValueList");
		valueList.setInstanceClass(ValueList.class);
		valueList.getESuperTypes().add(path);
		getEClassifiers().add(path);
		getEClassifiers().add(valueList);
	}

	static AuxiliaryPackage init() {
		Object registered = Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof AuxiliaryPackage) {
			return (AuxiliaryPackage) registered;
		}
		AuxiliaryPackageImpl thePackage = new AuxiliaryPackageImpl();
		Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getPath() {
		return path;
	}

	@Override
	public EAttribute getPath_Values() {
		return pathValues;
	}

	@Override
	public EClass getValueList() {
		return valueList;
	}
}
