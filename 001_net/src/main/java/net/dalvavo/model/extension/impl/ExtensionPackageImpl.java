package net.dalvavo.model.extension.impl;

import app.sync.ExtensionValidator;

import java.util.Map;

import net.dalvavo.emf.common.auxiliary.AuxiliaryPackage;
import net.dalvavo.golf.model.IHyperlink;
import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.MiniIcon;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Preferences;
import net.dalvavo.model.extension.Prunable;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationEntry;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EGenericType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.ETypeParameter;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Runtime Ecore metadata for the extension model: 14 classes plus a URI data type, built lazily by
 * initPackage and published in the global package registry.
 */
public class ExtensionPackageImpl extends EPackageImpl implements ExtensionPackage {

	private EClass prunableClass = null;
	private EClass extraInfoClass = null;
	private EClass hyperlinkClass = null;
	private EClass synchronizationClass = null;
	private EClass synchronizationRuleClass = null;
	private EClass synchronizationEntryClass = null;
	private EClass pathSynchronizationEntryClass = null;
	private EClass miniIconClass = null;
	private EClass aliasClass = null;
	private EClass aliasEntryClass = null;
	private EClass eAttributeToAliasMapEntryClass = null;
	private EClass iHyperlinkClass = null;
	private EClass preferencesClass = null;
	private EClass preferenceEntryClass = null;
	private EDataType uriDataType = null;

	private ExtensionPackageImpl() {
		// The constructor is private; instances come from initPackage, which builds and registers
		// the package once.
		super("http://dalvavo.net/model/1.0.0/Extension", ExtensionFactory.INSTANCE);
	}

	private static boolean isInited = false;

	public static ExtensionPackage initPackage() {
		if (isInited) {
			// After the first call, the package is whatever the registry holds under the namespace
			// URI.
			return (ExtensionPackage) EPackage.Registry.INSTANCE.getEPackage("http://dalvavo.net/model/1.0.0/Extension");
		}

		Object registeredExtensionPackage = EPackage.Registry.INSTANCE.get("http://dalvavo.net/model/1.0.0/Extension");
		// Reuses an instance already registered under the namespace URI. The registry can also
		// hold a descriptor, which fails the instanceof check and leads to a new instance.
		ExtensionPackageImpl theExtensionPackage = registeredExtensionPackage instanceof ExtensionPackageImpl ? (ExtensionPackageImpl) registeredExtensionPackage
				: new ExtensionPackageImpl();

		// The flag is raised before the dependent packages and this package's contents are built,
		// so a reentrant call during that work returns early instead of building a second
		// instance.
		isInited = true;

		// Initialize simple dependencies
		AuxiliaryPackage.eINSTANCE.eClass();
		// Together with the Auxiliary call above, this forces the dependent packages to load, so
		// the registry lookup of the Auxiliary package in initializePackageContents finds an
		// initialized package.
		EcorePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theExtensionPackage.createPackageContents();

		// Initialize created meta-data
		theExtensionPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put(theExtensionPackage, new EValidator.Descriptor() {
			public EValidator getEValidator() {
				return ExtensionValidator.INSTANCE;
			}
		});

		// Freezing comes after the contents are built and the validator is registered, and before
		// publication, so the published metadata is not modified afterwards.
		theExtensionPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("http://dalvavo.net/model/1.0.0/Extension", theExtensionPackage);
		return theExtensionPackage;
	}

	@Override
	public EClass getPrunable() {
		return prunableClass;
	}

	@Override
	public EAttribute getPrunable_Empty() {
		return (EAttribute) prunableClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getExtraInfo() {
		return extraInfoClass;
	}

	@Override
	public EReference getExtraInfo_Owner() {
		// Features are indexed by creation order within this class only, not by the feature ID
		// passed in createPackageContents. Reordering the create calls silently changes which
		// feature each getter returns.
		return (EReference) extraInfoClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getExtraInfo_Definition() {
		return (EAttribute) extraInfoClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getExtraInfo_Hyperlinks() {
		return (EReference) extraInfoClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getExtraInfo_Synchronizations() {
		return (EReference) extraInfoClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getExtraInfo_MiniIcons() {
		return (EReference) extraInfoClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getExtraInfo_Aliases() {
		return (EReference) extraInfoClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EOperation getExtraInfo__Non_incompatible_alias_attribute__DiagnosticChain_Map() {
		return (EOperation) extraInfoClass.getEOperations().get(0);
	}

	@Override
	public EClass getHyperlink() {
		return hyperlinkClass;
	}

	@Override
	public EReference getHyperlink_Container() {
		return (EReference) hyperlinkClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getHyperlink_Owner() {
		return (EReference) hyperlinkClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHyperlink_ObjectReference() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHyperlink_Location() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getHyperlink_Reference() {
		return (EReference) hyperlinkClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getHyperlink_Comment() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getHyperlink_Type() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getHyperlink_Name() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getHyperlink_Path() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EOperation getHyperlink__SetValue__Hyperlink() {
		return (EOperation) hyperlinkClass.getEOperations().get(0);
	}

	@Override
	public EClass getSynchronization() {
		return synchronizationClass;
	}

	@Override
	public EReference getSynchronization_Container() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSynchronization_Owner() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSynchronization_Reference() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getSynchronization_Rule() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getSynchronization_Opposite() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EOperation getSynchronization__ValidateHasOpposite__DiagnosticChain_Map() {
		return (EOperation) synchronizationClass.getEOperations().get(0);
	}

	@Override
	public EClass getSynchronizationRule() {
		return synchronizationRuleClass;
	}

	@Override
	public EAttribute getSynchronizationRule_Name() {
		return (EAttribute) synchronizationRuleClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSynchronizationRule_Entries() {
		return (EReference) synchronizationRuleClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSynchronizationRule_Reverse() {
		return (EReference) synchronizationRuleClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSynchronizationEntry() {
		return synchronizationEntryClass;
	}

	@Override
	public EAttribute getSynchronizationEntry_Pattern() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSynchronizationEntry_ReplaceAll() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSynchronizationEntry_ReplaceFirst() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getPathSynchronizationEntry() {
		return pathSynchronizationEntryClass;
	}

	@Override
	public EReference getPathSynchronizationEntry_SourcePath() {
		// Local index 0 of PathSynchronizationEntry's own features, created with feature ID 3
		// after the three inherited entry attributes.
		return (EReference) pathSynchronizationEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPathSynchronizationEntry_TargetPath() {
		return (EReference) pathSynchronizationEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getPathSynchronizationEntry__ValidateSourcePath__DiagnosticChain_Map() {
		return (EOperation) pathSynchronizationEntryClass.getEOperations().get(0);
	}

	@Override
	public EOperation getPathSynchronizationEntry__ValidateTargetPath__DiagnosticChain_Map() {
		return (EOperation) pathSynchronizationEntryClass.getEOperations().get(1);
	}

	@Override
	public EClass getMiniIcon() {
		return miniIconClass;
	}

	@Override
	public EReference getMiniIcon_Container() {
		return (EReference) miniIconClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMiniIcon_Owner() {
		return (EReference) miniIconClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMiniIcon_Source() {
		return (EAttribute) miniIconClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMiniIcon_Position() {
		return (EAttribute) miniIconClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EOperation getMiniIcon__SetValue__MiniIcon() {
		return (EOperation) miniIconClass.getEOperations().get(0);
	}

	@Override
	public EClass getAlias() {
		return aliasClass;
	}

	@Override
	public EReference getAlias_Entries() {
		return (EReference) aliasClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAliasEntry() {
		return aliasEntryClass;
	}

	@Override
	public EAttribute getAliasEntry_Key() {
		return (EAttribute) aliasEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAliasEntry_Value() {
		return (EAttribute) aliasEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getEAttributeToAliasMapEntry() {
		return eAttributeToAliasMapEntryClass;
	}

	@Override
	public EReference getEAttributeToAliasMapEntry_Key() {
		return (EReference) eAttributeToAliasMapEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getEAttributeToAliasMapEntry_Value() {
		return (EReference) eAttributeToAliasMapEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getIHyperlink() {
		return iHyperlinkClass;
	}

	@Override
	public EClass getPreferences() {
		return preferencesClass;
	}

	@Override
	public EReference getPreferences_Entries() {
		return (EReference) preferencesClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPreferences_ReferTo() {
		return (EReference) preferencesClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EOperation getPreferences__GetValue__String_EDataType_Object() {
		return (EOperation) preferencesClass.getEOperations().get(0);
	}

	@Override
	public EOperation getPreferences__GetStringValue__String() {
		return (EOperation) preferencesClass.getEOperations().get(1);
	}

	@Override
	public EOperation getPreferences__GetStringValue__String_String() {
		return (EOperation) preferencesClass.getEOperations().get(2);
	}

	@Override
	public EOperation getPreferences__GetBooleanValue__String() {
		return (EOperation) preferencesClass.getEOperations().get(3);
	}

	@Override
	public EOperation getPreferences__GetBooleanValue__String_boolean() {
		return (EOperation) preferencesClass.getEOperations().get(4);
	}

	@Override
	public EOperation getPreferences__GetIntValue__String() {
		return (EOperation) preferencesClass.getEOperations().get(5);
	}

	@Override
	public EOperation getPreferences__GetIntValue__String_int() {
		return (EOperation) preferencesClass.getEOperations().get(6);
	}

	@Override
	public EOperation getPreferences__GetLongValue__String() {
		return (EOperation) preferencesClass.getEOperations().get(7);
	}

	@Override
	public EOperation getPreferences__GetLongValue__String_long() {
		return (EOperation) preferencesClass.getEOperations().get(8);
	}

	@Override
	public EOperation getPreferences__GetDoubleValue__String() {
		return (EOperation) preferencesClass.getEOperations().get(9);
	}

	@Override
	public EOperation getPreferences__GetDoubleValue__String_double() {
		return (EOperation) preferencesClass.getEOperations().get(10);
	}

	@Override
	public EOperation getPreferences__PutValue__String_EDataType_Object() {
		return (EOperation) preferencesClass.getEOperations().get(11);
	}

	@Override
	public EOperation getPreferences__PutStringValue__String_String() {
		return (EOperation) preferencesClass.getEOperations().get(12);
	}

	@Override
	public EOperation getPreferences__PutBooleanValue__String_boolean() {
		return (EOperation) preferencesClass.getEOperations().get(13);
	}

	@Override
	public EOperation getPreferences__PutIntValue__String_int() {
		return (EOperation) preferencesClass.getEOperations().get(14);
	}

	@Override
	public EOperation getPreferences__PutLongValue__String_long() {
		return (EOperation) preferencesClass.getEOperations().get(15);
	}

	@Override
	public EOperation getPreferences__PutDoubleValue__String_double() {
		return (EOperation) preferencesClass.getEOperations().get(16);
	}

	@Override
	public EClass getPreferenceEntry() {
		return preferenceEntryClass;
	}

	@Override
	public EAttribute getPreferenceEntry_Key() {
		return (EAttribute) preferenceEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPreferenceEntry_Value() {
		return (EAttribute) preferenceEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EDataType getURI() {
		return uriDataType;
	}

	@Override
	public ExtensionFactory getExtensionFactory() {
		// The factory passed to the constructor is the one returned here.
		return (ExtensionFactory) getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated)
			return;
		// Guards against a second call recreating the classes and replacing the fields the getters
		// read.
		isCreated = true;

		// Create classes and their features
		prunableClass = createEClass(0);
		createEAttribute(prunableClass, 0);

		extraInfoClass = createEClass(1);
		// Feature IDs start at 1 because ID 0 is the empty attribute inherited from Prunable. The
		// getters still use local indexes 0 to 5, so creation order here must match the order the
		// getters assume.
		createEReference(extraInfoClass, 1);
		createEAttribute(extraInfoClass, 2);
		createEReference(extraInfoClass, 3);
		createEReference(extraInfoClass, 4);
		createEReference(extraInfoClass, 5);
		createEReference(extraInfoClass, 6);
		createEOperation(extraInfoClass, 0);

		hyperlinkClass = createEClass(2);
		createEReference(hyperlinkClass, 0);
		createEReference(hyperlinkClass, 1);
		createEAttribute(hyperlinkClass, 2);
		createEAttribute(hyperlinkClass, 3);
		createEReference(hyperlinkClass, 4);
		createEAttribute(hyperlinkClass, 5);
		createEAttribute(hyperlinkClass, 6);
		createEAttribute(hyperlinkClass, 7);
		createEAttribute(hyperlinkClass, 8);
		createEOperation(hyperlinkClass, 0);

		synchronizationClass = createEClass(3);
		createEReference(synchronizationClass, 0);
		createEReference(synchronizationClass, 1);
		createEReference(synchronizationClass, 2);
		createEReference(synchronizationClass, 3);
		createEReference(synchronizationClass, 4);
		createEOperation(synchronizationClass, 0);

		synchronizationRuleClass = createEClass(4);
		createEAttribute(synchronizationRuleClass, 0);
		createEReference(synchronizationRuleClass, 1);
		createEReference(synchronizationRuleClass, 2);

		synchronizationEntryClass = createEClass(5);
		createEAttribute(synchronizationEntryClass, 0);
		createEAttribute(synchronizationEntryClass, 1);
		createEAttribute(synchronizationEntryClass, 2);

		pathSynchronizationEntryClass = createEClass(6);
		// Feature IDs start at 3 because IDs 0 to 2 are the pattern, replaceAll and replaceFirst
		// attributes inherited from SynchronizationEntry. These IDs are object-wide, while the
		// getters index only the class's own feature list, so sourcePath is local index 0 with ID
		// 3.
		createEReference(pathSynchronizationEntryClass, 3);
		createEReference(pathSynchronizationEntryClass, 4);
		createEOperation(pathSynchronizationEntryClass, 0);
		createEOperation(pathSynchronizationEntryClass, 1);

		miniIconClass = createEClass(7);
		createEReference(miniIconClass, 0);
		createEReference(miniIconClass, 1);
		createEAttribute(miniIconClass, 2);
		createEAttribute(miniIconClass, 3);
		createEOperation(miniIconClass, 0);

		aliasClass = createEClass(8);
		// ID 1, not 0, because Alias inherits Prunable's empty attribute as ID 0. getAlias_Entries
		// reads local index 0.
		createEReference(aliasClass, 1);

		aliasEntryClass = createEClass(9);
		createEAttribute(aliasEntryClass, 0);
		createEAttribute(aliasEntryClass, 1);

		eAttributeToAliasMapEntryClass = createEClass(10);
		createEReference(eAttributeToAliasMapEntryClass, 0);
		createEReference(eAttributeToAliasMapEntryClass, 1);

		iHyperlinkClass = createEClass(11);

		preferencesClass = createEClass(12);
		createEReference(preferencesClass, 0);
		createEReference(preferencesClass, 1);
		createEOperation(preferencesClass, 0);
		createEOperation(preferencesClass, 1);
		createEOperation(preferencesClass, 2);
		createEOperation(preferencesClass, 3);
		createEOperation(preferencesClass, 4);
		createEOperation(preferencesClass, 5);
		createEOperation(preferencesClass, 6);
		createEOperation(preferencesClass, 7);
		createEOperation(preferencesClass, 8);
		createEOperation(preferencesClass, 9);
		createEOperation(preferencesClass, 10);
		createEOperation(preferencesClass, 11);
		createEOperation(preferencesClass, 12);
		createEOperation(preferencesClass, 13);
		createEOperation(preferencesClass, 14);
		createEOperation(preferencesClass, 15);
		createEOperation(preferencesClass, 16);

		preferenceEntryClass = createEClass(13);
		createEAttribute(preferenceEntryClass, 0);
		createEAttribute(preferenceEntryClass, 1);

		// Create data types
		uriDataType = createEDataType(14);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized)
			return;
		// Guards against a second call adding duplicate supertypes, operations and annotations.
		isInitialized = true;

		// Initialize package
		setName("extension");
		// The namespace prefix used for this package's elements in serialized XML.
		setNsPrefix("ext");
		setNsURI("http://dalvavo.net/model/1.0.0/Extension");

		// Obtain other dependent packages
		AuxiliaryPackage theAuxiliaryPackage = (AuxiliaryPackage) EPackage.Registry.INSTANCE.getEPackage("http://dalvavo.net/model/1.0.0/Auxiliary");

		// Add supertypes to classes
		extraInfoClass.getESuperTypes().add(this.getPrunable());
		// Hyperlink gains the features and operations of the external IHyperlink type.
		hyperlinkClass.getESuperTypes().add(this.getIHyperlink());
		// PathSynchronizationEntry inherits pattern, replaceAll and replaceFirst. That is why its
		// own feature IDs begin at 3.
		pathSynchronizationEntryClass.getESuperTypes().add(this.getSynchronizationEntry());
		aliasClass.getESuperTypes().add(this.getPrunable());

		// Initialize classes and features; add operations and parameters
		initEClass(prunableClass, Prunable.class, "Prunable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Derived, transient, volatile and not changeable: empty is computed on each read, never
		// stored or serialized, and cannot be set. The lower bound 1 means it always has a value.
		initEAttribute(getPrunable_Empty(), ecorePackage.getEBoolean(), "empty", null, 1, 1, Prunable.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(extraInfoClass, ExtraInfo.class, "ExtraInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Owner is derived, transient and volatile, so it is computed rather than stored. Unlike
		// the derived attributes it stays changeable.
		initEReference(getExtraInfo_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, ExtraInfo.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getExtraInfo_Definition(), ecorePackage.getEString(), "definition", null, 0, 1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Containment paired with Hyperlink.container as opposite. Adding a hyperlink here sets
		// its container, and setting its container adds it here.
		initEReference(getExtraInfo_Hyperlinks(), this.getHyperlink(), this.getHyperlink_Container(), "hyperlinks", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getExtraInfo_Synchronizations(), this.getSynchronization(), this.getSynchronization_Container(), "synchronizations", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getExtraInfo_MiniIcons(), this.getMiniIcon(), this.getMiniIcon_Container(), "miniIcons", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Entries map each EAttribute to an Alias. The entries are contained, so proxy resolution
		// is off. There is no opposite.
		initEReference(getExtraInfo_Aliases(), this.getEAttributeToAliasMapEntry(), null, "aliases", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Boolean operation taking a diagnostic chain and a context map, the signature EMF uses
		// for invariant checks run by a validator.
		EOperation op = initEOperation(getExtraInfo__Non_incompatible_alias_attribute__DiagnosticChain_Map(), ecorePackage.getEBoolean(), "non_incompatible_alias_attribute", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Builds the generic type EMap<Object, Object> for the context parameter. The same shape
		// is rebuilt for each validation operation, because each parameter needs its own generic
		// type object.
		EGenericType g1 = createEGenericType(ecorePackage.getEMap());
		EGenericType g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		EGenericType g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(hyperlinkClass, Hyperlink.class, "Hyperlink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getHyperlink_Container(), this.getExtraInfo(), this.getExtraInfo_Hyperlinks(), "container", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHyperlink_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Objectreference, type, name and path are derived views: computed on read, not
		// serialized, not settable.
		initEAttribute(getHyperlink_ObjectReference(), ecorePackage.getEBoolean(), "objectReference", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE,
				!IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Location uses the URI data type declared in this package, the only feature typed with it
		// here.
		initEAttribute(getHyperlink_Location(), this.getURI(), "location", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getHyperlink_Reference(), ecorePackage.getEObject(), null, "reference", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Type(), ecorePackage.getEString(), "type", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Name(), ecorePackage.getEString(), "name", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Path(), ecorePackage.getEString(), "path", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// A null return type makes setValue void. The value argument is required (1..1).
		op = initEOperation(getHyperlink__SetValue__Hyperlink(), null, "setValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getHyperlink(), "value", 1, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(synchronizationClass, Synchronization.class, "Synchronization", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getSynchronization_Container(), this.getExtraInfo(), this.getExtraInfo_Synchronizations(), "container", null, 0, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSynchronization_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, Synchronization.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Reference and rule both have multiplicity 1..1, so a Synchronization lacking either
		// fails multiplicity validation.
		initEReference(getSynchronization_Reference(), ecorePackage.getEObject(), null, "reference", null, 1, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getSynchronization_Rule(), this.getSynchronizationRule(), null, "rule", null, 1, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Opposite is computed, not stored or settable. It is typed to Synchronization itself, and
		// validateHasOpposite checks it.
		initEReference(getSynchronization_Opposite(), this.getSynchronization(), null, "opposite", null, 0, 1, Synchronization.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		op = initEOperation(getSynchronization__ValidateHasOpposite__DiagnosticChain_Map(), ecorePackage.getEBoolean(), "validateHasOpposite", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(synchronizationRuleClass, SynchronizationRule.class, "SynchronizationRule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSynchronizationRule_Name(), ecorePackage.getEString(), "name", null, 0, 1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1: a rule must contain at least one entry to pass validation.
		initEReference(getSynchronizationRule_Entries(), this.getSynchronizationEntry(), null, "entries", null, 1, -1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Reverse points to another rule without containing it, so a rule may name its own reverse
		// or share one.
		initEReference(getSynchronizationRule_Reverse(), this.getSynchronizationRule(), null, "reverse", null, 0, 1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract: among the classes here, only PathSynchronizationEntry can be instantiated as
		// an entry.
		initEClass(synchronizationEntryClass, SynchronizationEntry.class, "SynchronizationEntry", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSynchronizationEntry_Pattern(), ecorePackage.getEString(), "pattern", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSynchronizationEntry_ReplaceAll(), ecorePackage.getEString(), "replaceAll", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSynchronizationEntry_ReplaceFirst(), ecorePackage.getEString(), "replaceFirst", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pathSynchronizationEntryClass, PathSynchronizationEntry.class, "PathSynchronizationEntry", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Both paths are required and contained, with types taken from the Auxiliary package
		// fetched from the registry above.
		initEReference(getPathSynchronizationEntry_SourcePath(), theAuxiliaryPackage.getPath(), null, "sourcePath", null, 1, 1, PathSynchronizationEntry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getPathSynchronizationEntry_TargetPath(), theAuxiliaryPackage.getPath(), null, "targetPath", null, 1, 1, PathSynchronizationEntry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = initEOperation(getPathSynchronizationEntry__ValidateSourcePath__DiagnosticChain_Map(), ecorePackage.getEBoolean(), "validateSourcePath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPathSynchronizationEntry__ValidateTargetPath__DiagnosticChain_Map(), ecorePackage.getEBoolean(), "validateTargetPath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(miniIconClass, MiniIcon.class, "MiniIcon", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getMiniIcon_Container(), this.getExtraInfo(), this.getExtraInfo_MiniIcons(), "container", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMiniIcon_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, MiniIcon.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getMiniIcon_Source(), ecorePackage.getEString(), "source", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMiniIcon_Position(), ecorePackage.getEString(), "position", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		op = initEOperation(getMiniIcon__SetValue__MiniIcon(), null, "setValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getMiniIcon(), "value", 1, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(aliasClass, Alias.class, "Alias", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Contained entries without proxy resolution. An Alias owns its key/value strings
		// directly.
		initEReference(getAlias_Entries(), this.getAliasEntry(), null, "entries", null, 0, -1, Alias.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Map.Entry as a non-generated instance class, with features named key and value, is the
		// EMF map-entry pattern. Renaming either feature breaks map behaviour.
		initEClass(aliasEntryClass, Map.Entry.class, "AliasEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAliasEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAliasEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Map entry keyed by an Ecore EAttribute. It backs ExtraInfo.aliases.
		initEClass(eAttributeToAliasMapEntryClass, Map.Entry.class, "EAttributeToAliasMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEReference(getEAttributeToAliasMapEntry_Key(), ecorePackage.getEAttribute(), null, "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The value side is composite, so each entry owns its Alias.
		initEReference(getEAttributeToAliasMapEntry_Value(), this.getAlias(), null, "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// External interface with no features. It is abstract and an interface, so it only
		// supplies a supertype for Hyperlink.
		initEClass(iHyperlinkClass, IHyperlink.class, "IHyperlink", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEClass(preferencesClass, Preferences.class, "Preferences", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getPreferences_Entries(), this.getPreferenceEntry(), null, "entries", null, 0, -1, Preferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Non-containment self-reference: one Preferences object may refer to another.
		initEReference(getPreferences_ReferTo(), this.getPreferences(), null, "referTo", null, 0, 1, Preferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The return type is passed as null here and set below, because it is the type parameter
		// V, which must be added to the operation before it can be referenced.
		op = initEOperation(getPreferences__GetValue__String_EDataType_Object(), null, "getValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		ETypeParameter t1 = addETypeParameter(op, "V");
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDataType(), "eDataType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, createEGenericType(t1), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		// Now that V exists, getValue returns V, the same type as defaultValue.
		initEOperation(op, createEGenericType(t1));

		op = initEOperation(getPreferences__GetStringValue__String(), ecorePackage.getEString(), "getStringValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetStringValue__String_String(), ecorePackage.getEString(), "getStringValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		// The key-only overloads return boxed types, so a null result is representable. The
		// overloads taking a defaultValue return the primitive type.
		op = initEOperation(getPreferences__GetBooleanValue__String(), ecorePackage.getEBooleanObject(), "getBooleanValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetBooleanValue__String_boolean(), ecorePackage.getEBoolean(), "getBooleanValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetIntValue__String(), ecorePackage.getEIntegerObject(), "getIntValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetIntValue__String_int(), ecorePackage.getEInt(), "getIntValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetLongValue__String(), ecorePackage.getELongObject(), "getLongValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetLongValue__String_long(), ecorePackage.getELong(), "getLongValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getELong(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetDoubleValue__String(), ecorePackage.getEDoubleObject(), "getDoubleValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetDoubleValue__String_double(), ecorePackage.getEDouble(), "getDoubleValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDouble(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutValue__String_EDataType_Object(), null, "putValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDataType(), "eDataType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEJavaObject(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutStringValue__String_String(), null, "putStringValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutBooleanValue__String_boolean(), null, "putBooleanValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutIntValue__String_int(), null, "putIntValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutLongValue__String_long(), null, "putLongValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getELong(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutDoubleValue__String_double(), null, "putDoubleValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDouble(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Like AliasEntry, this is a String-to-String Map.Entry that backs Preferences.entries.
		initEClass(preferenceEntryClass, Map.Entry.class, "PreferenceEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getPreferenceEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferenceEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(uriDataType, URI.class, "URI", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("http://dalvavo.net/model/1.0.0/Extension");

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// ExtendedMetaData names give these many-valued features singular element names in XML,
		// such as hyperlink for hyperlinks.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		addAnnotation(this.getExtraInfo_Hyperlinks(), source, new String[] {
				"name", "hyperlink",
		});
		addAnnotation(this.getExtraInfo_Synchronizations(), source, new String[] {
				"name", "synchronization",
		});
		addAnnotation(this.getExtraInfo_MiniIcons(), source, new String[] {
				"name", "miniIcon",
		});
		addAnnotation(this.getSynchronizationRule_Entries(), source, new String[] {
				"name", "entry",
		});
	}

} //ExtensionPackageImpl
