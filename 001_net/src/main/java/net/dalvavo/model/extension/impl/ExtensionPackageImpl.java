/*
 * Builds the Ecore metamodel of the extension package at run time and publishes it in the global
 * EMF registries. initPackage drives the sequence: it reuses or constructs the package object and
 * forces the Auxiliary and Ecore packages to load. It then calls createPackageContents to make
 * each EClass with its features and operations in a fixed order, and initializePackageContents to
 * give them names, types, supertypes, bounds and flags. Finally it registers a validator
 * descriptor, freezes the package and stores it under NS_URI. Every feature and operation getter
 * reads a fixed position in its class's own list, so the creation order is the contract those
 * getters depend on.
 */
package net.dalvavo.model.extension.impl;

import app.sync.ExtensionValidator;

import java.util.Map;

import net.dalvavo.emf.common.auxiliary.AuxiliaryPackage;
import net.dalvavo.golf.model.Link;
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
 * Serves as the package's metadata object and, through getExtensionFactory, hands out its factory.
 * Its getters are only meaningful after createPackageContents has run.
 */
public class ExtensionPackageImpl extends EPackageImpl implements ExtensionPackage {

	/**
	 * Each metaclass field is null until createPackageContents assigns it. The getters that index
	 * feature lists dereference these fields, so calling them before that phase throws
	 * NullPointerException.
	 */
	private EClass prunableClass = null;
	private EClass extraInfoClass = null;
	private EClass hyperlinkClass = null;
	private EClass synchronizationClass = null;
	private EClass synchronizationRuleClass = null;
	private EClass synchronizationEntryClass = null;
	private EClass pathSynchronizationEntryClass = null;
	private EClass miniIconClass = null;
	private EClass aliasClass = null;
	private EClass aliasPropertyEntryClass = null;
	private EClass attributeToAliasMapEntryClass = null;
	private EClass linkClass = null;
	private EClass preferencesClass = null;
	private EClass preferencesPropertyEntryClass = null;
	/**
	 * Wraps EMF's URI class as a data type. It is created last in createPackageContents and gets
	 * its instance class in initializePackageContents.
	 */
	private EDataType uriDataType = null;

	/**
	 * Private, so instances come only from initPackage. The NS_URI and factory passed here become
	 * the package's namespace and its factory instance, which getExtensionFactory later casts
	 * back.
	 */
	private ExtensionPackageImpl() {
		super(NS_URI, ExtensionFactory.INSTANCE);
	}

	/**
	 * Static, so it is shared across all instances of this class, and nothing in this class sets
	 * it back to false.
	 */
	private static boolean isInited = false;

	public static ExtensionPackage initPackage() {
		if (isInited) {
			// Later calls look the package up instead of building it again. getEPackage resolves a
			// registered descriptor into its package, which a raw get does not.
			return (ExtensionPackage) EPackage.Registry.INSTANCE.getEPackage(NS_URI);
		}

		// The registry may hold a descriptor or another EPackage under NS_URI. Only an object that
		// already is an ExtensionPackageImpl is reused; anything else leads to a new instance.
		Object registeredExtensionPackage = EPackage.Registry.INSTANCE.get(NS_URI);
		ExtensionPackageImpl theExtensionPackage = registeredExtensionPackage instanceof ExtensionPackageImpl ? (ExtensionPackageImpl) registeredExtensionPackage
				: new ExtensionPackageImpl();

		// Set before any building step, so an initPackage call made while the contents are still
		// being built sees the flag and does not start a second build.
		isInited = true;

		// Initialize simple dependencies
		AuxiliaryPackage.eINSTANCE.eClass();
		// Calling eClass on each dependency forces that package to initialize and register itself.
		// initializePackageContents relies on this when it fetches AuxiliaryPackage from the
		// registry by its namespace URI to type the path references.
		EcorePackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theExtensionPackage.createPackageContents();

		// Initialize created meta-data
		theExtensionPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put(theExtensionPackage, new EValidator.Descriptor() {
			// Returns the shared ExtensionValidator instance. Placing it behind a descriptor means
			// the registry hands out the validator only when validation asks for it.
			public EValidator getEValidator() {
				return ExtensionValidator.INSTANCE;
			}
		});

		// Freezing comes after both build phases and the validator registration, and before the
		// package is put in the registry under NS_URI.
		theExtensionPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(NS_URI, theExtensionPackage);
		// Returns the same object that was just registered, so direct callers and registry lookups
		// share one package instance.
		return theExtensionPackage;
	}

	/**
	 * Returns the field set by createPackageContents, which is null before that phase.
	 */
	@Override
	public EClass getPrunable() {
		return prunableClass;
	}

	/**
	 * Index 0 of Prunable's own feature list is the empty attribute, because it is the only
	 * feature createPackageContents adds to that class.
	 */
	@Override
	public EAttribute getPrunable_Empty() {
		return (EAttribute) prunableClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getExtraInfo() {
		return extraInfoClass;
	}

	/**
	 * ExtraInfo's own features sit at indexes 0 to 5 in creation order: owner, definition,
	 * hyperlinks, synchronizations, miniIcons, aliases. The empty attribute inherited from
	 * Prunable is not counted, because getEStructuralFeatures lists only the class's own features.
	 */
	@Override
	public EReference getExtraInfo_Owner() {
		return (EReference) extraInfoClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Index 1 is cast to EAttribute because definition is the one attribute among ExtraInfo's
	 * references. Changing the kind of the create call at that position would make this cast throw
	 * ClassCastException.
	 */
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

	/**
	 * Operations live in a list separate from features, so validateContent is index 0 there even
	 * though ExtraInfo has six features.
	 */
	@Override
	public EOperation getExtraInfo__ValidateContent() {
		return (EOperation) extraInfoClass.getEOperations().get(0);
	}

	@Override
	public EClass getHyperlink() {
		return hyperlinkClass;
	}

	/**
	 * Hyperlink mixes kinds: indexes 0, 1 and 4 are references (extraInfo, owner, target), and 2,
	 * 3, 5, 6, 7 and 8 are attributes, matching the create calls one for one. Each cast in these
	 * getters has to agree with that mix.
	 */
	@Override
	public EReference getHyperlink_ExtraInfo() {
		return (EReference) hyperlinkClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getHyperlink_Owner() {
		return (EReference) hyperlinkClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getHyperlink_External() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getHyperlink_Uri() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getHyperlink_Target() {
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

	/**
	 * Path is the last of Hyperlink's nine own features. A new Hyperlink feature must be created
	 * after it, or every getter from the insertion point onward would read the wrong entry.
	 */
	@Override
	public EAttribute getHyperlink_Path() {
		return (EAttribute) hyperlinkClass.getEStructuralFeatures().get(8);
	}

	/**
	 * copyFrom is Hyperlink's only operation, at index 0 of its operation list.
	 */
	@Override
	public EOperation getHyperlink__CopyFrom() {
		return (EOperation) hyperlinkClass.getEOperations().get(0);
	}

	@Override
	public EClass getSynchronization() {
		return synchronizationClass;
	}

	/**
	 * Synchronization's five features are all references, at indexes 0 to 4 in creation order:
	 * extraInfo, owner, target, rule, reverse.
	 */
	@Override
	public EReference getSynchronization_ExtraInfo() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSynchronization_Owner() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSynchronization_Target() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getSynchronization_Rule() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getSynchronization_Reverse() {
		return (EReference) synchronizationClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EOperation getSynchronization__ValidateSynchronization() {
		return (EOperation) synchronizationClass.getEOperations().get(0);
	}

	@Override
	public EClass getSynchronizationRule() {
		return synchronizationRuleClass;
	}

	/**
	 * Index 0 is the name attribute; entries and superRule follow as references at 1 and 2.
	 */
	@Override
	public EAttribute getSynchronizationRule_Name() {
		return (EAttribute) synchronizationRuleClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getSynchronizationRule_Entries() {
		return (EReference) synchronizationRuleClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getSynchronizationRule_SuperRule() {
		return (EReference) synchronizationRuleClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getSynchronizationEntry() {
		return synchronizationEntryClass;
	}

	/**
	 * The abstract entry class owns three string attributes at indexes 0 to 2.
	 * PathSynchronizationEntry inherits them without repeating them in its own list.
	 */
	@Override
	public EAttribute getSynchronizationEntry_SourceName() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSynchronizationEntry_TargetName() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getSynchronizationEntry_Label() {
		return (EAttribute) synchronizationEntryClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getPathSynchronizationEntry() {
		return pathSynchronizationEntryClass;
	}

	@Override
	public EReference getPathSynchronizationEntry_SourcePath() {
		return (EReference) pathSynchronizationEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getPathSynchronizationEntry_TargetPath() {
		return (EReference) pathSynchronizationEntryClass.getEStructuralFeatures().get(1);
	}

	/**
	 * The two validation operations are indexes 0 and 1 in creation order. Swapping their create
	 * calls would swap what these two getters return.
	 */
	@Override
	public EOperation getPathSynchronizationEntry__ValidateSourcePath() {
		return (EOperation) pathSynchronizationEntryClass.getEOperations().get(0);
	}

	@Override
	public EOperation getPathSynchronizationEntry__ValidateTargetPath() {
		return (EOperation) pathSynchronizationEntryClass.getEOperations().get(1);
	}

	@Override
	public EClass getMiniIcon() {
		return miniIconClass;
	}

	/**
	 * MiniIcon starts like Hyperlink, with extraInfo at 0 and owner at 1, followed by the two
	 * image attributes at 2 and 3.
	 */
	@Override
	public EReference getMiniIcon_ExtraInfo() {
		return (EReference) miniIconClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getMiniIcon_Owner() {
		return (EReference) miniIconClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getMiniIcon_ImageName() {
		return (EAttribute) miniIconClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getMiniIcon_ImageType() {
		return (EAttribute) miniIconClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EOperation getMiniIcon__CopyFrom() {
		return (EOperation) miniIconClass.getEOperations().get(0);
	}

	@Override
	public EClass getAlias() {
		return aliasClass;
	}

	@Override
	public EReference getAlias_Properties() {
		return (EReference) aliasClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getAliasPropertyEntry() {
		return aliasPropertyEntryClass;
	}

	/**
	 * Key and value are indexes 0 and 1. The names key and value are what EMF's map entry support
	 * reads for classes whose instance class is Map.Entry.
	 */
	@Override
	public EAttribute getAliasPropertyEntry_Key() {
		return (EAttribute) aliasPropertyEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getAliasPropertyEntry_Value() {
		return (EAttribute) aliasPropertyEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getAttributeToAliasMapEntry() {
		return attributeToAliasMapEntryClass;
	}

	/**
	 * Unlike AliasPropertyEntry, both sides of this entry are references: the key points to an
	 * EAttribute and the value to an Alias, so these getters cast to EReference.
	 */
	@Override
	public EReference getAttributeToAliasMapEntry_Key() {
		return (EReference) attributeToAliasMapEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getAttributeToAliasMapEntry_Value() {
		return (EReference) attributeToAliasMapEntryClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Link gets no features or operations in this package. It is exposed as a metaclass only, for
	 * use as Hyperlink's supertype.
	 */
	@Override
	public EClass getLink() {
		return linkClass;
	}

	@Override
	public EClass getPreferences() {
		return preferencesClass;
	}

	@Override
	public EReference getPreferences_Properties() {
		return (EReference) preferencesClass.getEStructuralFeatures().get(0);
	}

	/**
	 * Parent is index 1, after the properties map at index 0.
	 */
	@Override
	public EReference getPreferences_Parent() {
		return (EReference) preferencesClass.getEStructuralFeatures().get(1);
	}

	/**
	 * Preferences' seventeen operations run from index 0 (getValue) to 16 (putDouble) in creation
	 * order: eleven read operations, then six write operations. Inserting one in the middle would
	 * shift every later index these getters read.
	 */
	@Override
	public EOperation getPreferences__GetValue() {
		return (EOperation) preferencesClass.getEOperations().get(0);
	}

	@Override
	public EOperation getPreferences__GetString() {
		return (EOperation) preferencesClass.getEOperations().get(1);
	}

	@Override
	public EOperation getPreferences__GetStringOrDefault() {
		return (EOperation) preferencesClass.getEOperations().get(2);
	}

	@Override
	public EOperation getPreferences__GetBoolean() {
		return (EOperation) preferencesClass.getEOperations().get(3);
	}

	@Override
	public EOperation getPreferences__GetBooleanOrDefault() {
		return (EOperation) preferencesClass.getEOperations().get(4);
	}

	@Override
	public EOperation getPreferences__GetInteger() {
		return (EOperation) preferencesClass.getEOperations().get(5);
	}

	@Override
	public EOperation getPreferences__GetIntegerOrDefault() {
		return (EOperation) preferencesClass.getEOperations().get(6);
	}

	@Override
	public EOperation getPreferences__GetLong() {
		return (EOperation) preferencesClass.getEOperations().get(7);
	}

	@Override
	public EOperation getPreferences__GetLongOrDefault() {
		return (EOperation) preferencesClass.getEOperations().get(8);
	}

	@Override
	public EOperation getPreferences__GetDouble() {
		return (EOperation) preferencesClass.getEOperations().get(9);
	}

	@Override
	public EOperation getPreferences__GetDoubleOrDefault() {
		return (EOperation) preferencesClass.getEOperations().get(10);
	}

	@Override
	public EOperation getPreferences__PutValue() {
		return (EOperation) preferencesClass.getEOperations().get(11);
	}

	@Override
	public EOperation getPreferences__PutString() {
		return (EOperation) preferencesClass.getEOperations().get(12);
	}

	@Override
	public EOperation getPreferences__PutBoolean() {
		return (EOperation) preferencesClass.getEOperations().get(13);
	}

	@Override
	public EOperation getPreferences__PutInteger() {
		return (EOperation) preferencesClass.getEOperations().get(14);
	}

	@Override
	public EOperation getPreferences__PutLong() {
		return (EOperation) preferencesClass.getEOperations().get(15);
	}

	@Override
	public EOperation getPreferences__PutDouble() {
		return (EOperation) preferencesClass.getEOperations().get(16);
	}

	@Override
	public EClass getPreferencesPropertyEntry() {
		return preferencesPropertyEntryClass;
	}

	/**
	 * Key and value of the preference map entry, at indexes 0 and 1.
	 */
	@Override
	public EAttribute getPreferencesPropertyEntry_Key() {
		return (EAttribute) preferencesPropertyEntryClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getPreferencesPropertyEntry_Value() {
		return (EAttribute) preferencesPropertyEntryClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EDataType getURI() {
		return uriDataType;
	}

	/**
	 * Casts the factory installed by the constructor; the cast holds as long as the constructor
	 * passes an ExtensionFactory.
	 */
	@Override
	public ExtensionFactory getExtensionFactory() {
		return (ExtensionFactory) getEFactoryInstance();
	}

	/**
	 * Guards against a second run, which would create duplicate EClasses and overwrite the fields.
	 */
	private boolean isCreated = false;

	/**
	 * Must run before initializePackageContents, which dereferences every field set here. Each
	 * create call appends to the current class's feature or operation list, so the call order
	 * within a class fixes the index each getter reads.
	 */
	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;

		// Create classes and their features
		prunableClass = createEClass(PRUNABLE);
		createEAttribute(prunableClass, PRUNABLE__EMPTY);

		extraInfoClass = createEClass(EXTRA_INFO);
		createEReference(extraInfoClass, EXTRA_INFO__OWNER);
		createEAttribute(extraInfoClass, EXTRA_INFO__DEFINITION);
		createEReference(extraInfoClass, EXTRA_INFO__HYPERLINKS);
		createEReference(extraInfoClass, EXTRA_INFO__SYNCHRONIZATIONS);
		createEReference(extraInfoClass, EXTRA_INFO__MINI_ICONS);
		createEReference(extraInfoClass, EXTRA_INFO__ALIASES);
		createEOperation(extraInfoClass, EXTRA_INFO___VALIDATE_CONTENT);

		hyperlinkClass = createEClass(HYPERLINK);
		createEReference(hyperlinkClass, HYPERLINK__EXTRA_INFO);
		createEReference(hyperlinkClass, HYPERLINK__OWNER);
		createEAttribute(hyperlinkClass, HYPERLINK__EXTERNAL);
		createEAttribute(hyperlinkClass, HYPERLINK__URI);
		createEReference(hyperlinkClass, HYPERLINK__TARGET);
		createEAttribute(hyperlinkClass, HYPERLINK__COMMENT);
		createEAttribute(hyperlinkClass, HYPERLINK__TYPE);
		createEAttribute(hyperlinkClass, HYPERLINK__NAME);
		createEAttribute(hyperlinkClass, HYPERLINK__PATH);
		// The operation goes into the separate operation list, so creating it after the features
		// shifts no feature index.
		createEOperation(hyperlinkClass, HYPERLINK___COPY_FROM);

		synchronizationClass = createEClass(SYNCHRONIZATION);
		createEReference(synchronizationClass, SYNCHRONIZATION__EXTRA_INFO);
		createEReference(synchronizationClass, SYNCHRONIZATION__OWNER);
		createEReference(synchronizationClass, SYNCHRONIZATION__TARGET);
		createEReference(synchronizationClass, SYNCHRONIZATION__RULE);
		createEReference(synchronizationClass, SYNCHRONIZATION__REVERSE);
		createEOperation(synchronizationClass, SYNCHRONIZATION___VALIDATE_SYNCHRONIZATION);

		synchronizationRuleClass = createEClass(SYNCHRONIZATION_RULE);
		createEAttribute(synchronizationRuleClass, SYNCHRONIZATION_RULE__NAME);
		createEReference(synchronizationRuleClass, SYNCHRONIZATION_RULE__ENTRIES);
		createEReference(synchronizationRuleClass, SYNCHRONIZATION_RULE__SUPER_RULE);

		// Created before pathSynchronizationEntryClass, but the supertype link between the two is
		// added only in initializePackageContents.
		synchronizationEntryClass = createEClass(SYNCHRONIZATION_ENTRY);
		createEAttribute(synchronizationEntryClass, SYNCHRONIZATION_ENTRY__SOURCE_NAME);
		createEAttribute(synchronizationEntryClass, SYNCHRONIZATION_ENTRY__TARGET_NAME);
		createEAttribute(synchronizationEntryClass, SYNCHRONIZATION_ENTRY__LABEL);

		pathSynchronizationEntryClass = createEClass(PATH_SYNCHRONIZATION_ENTRY);
		// Feature IDs start at 3 because IDs 0 to 2 are the sourceName, targetName and label
		// attributes inherited from SynchronizationEntry. These IDs are object-wide, while the
		// getters index only the class's own feature list, so sourcePath is local index 0 with ID
		// 3.
		createEReference(pathSynchronizationEntryClass, PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH);
		createEReference(pathSynchronizationEntryClass, PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH);
		createEOperation(pathSynchronizationEntryClass, PATH_SYNCHRONIZATION_ENTRY___VALIDATE_SOURCE_PATH);
		createEOperation(pathSynchronizationEntryClass, PATH_SYNCHRONIZATION_ENTRY___VALIDATE_TARGET_PATH);

		miniIconClass = createEClass(MINI_ICON);
		createEReference(miniIconClass, MINI_ICON__EXTRA_INFO);
		createEReference(miniIconClass, MINI_ICON__OWNER);
		createEAttribute(miniIconClass, MINI_ICON__IMAGE_NAME);
		createEAttribute(miniIconClass, MINI_ICON__IMAGE_TYPE);
		createEOperation(miniIconClass, MINI_ICON___COPY_FROM);

		aliasClass = createEClass(ALIAS);
		// ID 1, not 0, because Alias inherits Prunable's empty attribute as ID 0. getAlias_Properties
		// reads local index 0.
		createEReference(aliasClass, ALIAS__PROPERTIES);

		// Key then value: this order is what the AliasPropertyEntry getters expect.
		aliasPropertyEntryClass = createEClass(ALIAS_PROPERTY_ENTRY);
		createEAttribute(aliasPropertyEntryClass, ALIAS_PROPERTY_ENTRY__KEY);
		createEAttribute(aliasPropertyEntryClass, ALIAS_PROPERTY_ENTRY__VALUE);

		// A map entry class whose key and value are both created as references.
		attributeToAliasMapEntryClass = createEClass(ATTRIBUTE_TO_ALIAS_MAP_ENTRY);
		createEReference(attributeToAliasMapEntryClass, ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY);
		createEReference(attributeToAliasMapEntryClass, ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE);

		// Link is created with no features; its shape comes from the Java Link type given as
		// instance class in the next phase.
		linkClass = createEClass(LINK);

		// Two references come first, then the operations in the exact order the Preferences
		// operation getters index.
		preferencesClass = createEClass(PREFERENCES);
		createEReference(preferencesClass, PREFERENCES__PROPERTIES);
		createEReference(preferencesClass, PREFERENCES__PARENT);
		createEOperation(preferencesClass, PREFERENCES___GET_VALUE);
		createEOperation(preferencesClass, PREFERENCES___GET_STRING);
		createEOperation(preferencesClass, PREFERENCES___GET_STRING_OR_DEFAULT);
		createEOperation(preferencesClass, PREFERENCES___GET_BOOLEAN);
		createEOperation(preferencesClass, PREFERENCES___GET_BOOLEAN_OR_DEFAULT);
		createEOperation(preferencesClass, PREFERENCES___GET_INTEGER);
		createEOperation(preferencesClass, PREFERENCES___GET_INTEGER_OR_DEFAULT);
		createEOperation(preferencesClass, PREFERENCES___GET_LONG);
		createEOperation(preferencesClass, PREFERENCES___GET_LONG_OR_DEFAULT);
		createEOperation(preferencesClass, PREFERENCES___GET_DOUBLE);
		createEOperation(preferencesClass, PREFERENCES___GET_DOUBLE_OR_DEFAULT);
		createEOperation(preferencesClass, PREFERENCES___PUT_VALUE);
		createEOperation(preferencesClass, PREFERENCES___PUT_STRING);
		createEOperation(preferencesClass, PREFERENCES___PUT_BOOLEAN);
		createEOperation(preferencesClass, PREFERENCES___PUT_INTEGER);
		createEOperation(preferencesClass, PREFERENCES___PUT_LONG);
		createEOperation(preferencesClass, PREFERENCES___PUT_DOUBLE);

		// Created after Preferences even though Preferences.properties is typed by it. Types are
		// attached only in initializePackageContents, so a class may be referenced here before or
		// after it is created.
		preferencesPropertyEntryClass = createEClass(PREFERENCES_PROPERTY_ENTRY);
		createEAttribute(preferencesPropertyEntryClass, PREFERENCES_PROPERTY_ENTRY__KEY);
		createEAttribute(preferencesPropertyEntryClass, PREFERENCES_PROPERTY_ENTRY__VALUE);

		// Create data types
		uriDataType = createEDataType(URI);
	}

	/**
	 * Guards the second phase; without it a repeat call would add supertypes, parameters and
	 * annotations a second time.
	 */
	private boolean isInitialized = false;

	/**
	 * Fills in what createPackageContents left blank: supertypes, names, types, bounds, flags,
	 * operation signatures, the URI data type's instance class, the package resource and
	 * annotations. It reads through the feature getters, so createPackageContents must already
	 * have run.
	 */
	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;

		// Initialize package
		setName("extension");
		// The ext prefix is the namespace prefix EMF pairs with NS_URI when it writes this
		// package's objects to XML.
		setNsPrefix("ext");
		setNsURI(NS_URI);

		// Obtain other dependent packages
		AuxiliaryPackage theAuxiliaryPackage = (AuxiliaryPackage) EPackage.Registry.INSTANCE.getEPackage(AuxiliaryPackage.eNS_URI);

		// Add supertypes to classes
		extraInfoClass.getESuperTypes().add(this.getPrunable());
		// Hyperlink gains the features and operations of the external Link type.
		hyperlinkClass.getESuperTypes().add(this.getLink());
		// PathSynchronizationEntry inherits sourceName, targetName and label. That is why its
		// own feature IDs begin at 3.
		pathSynchronizationEntryClass.getESuperTypes().add(this.getSynchronizationEntry());
		// Alias is the second class, after ExtraInfo, to gain Prunable and its derived empty
		// attribute.
		aliasClass.getESuperTypes().add(this.getPrunable());

		// Initialize classes and features; add operations and parameters
		initEClass(prunableClass, Prunable.class, "Prunable", IS_ABSTRACT, IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Empty is required (1..1) yet transient, volatile, derived and not changeable, so it is
		// computed on each read and is never serialized or set.
		initEAttribute(getPrunable_Empty(), ecorePackage.getEBoolean(), "empty", null, 1, 1, Prunable.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		initEClass(extraInfoClass, ExtraInfo.class, "ExtraInfo", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Owner is derived and volatile like empty, yet changeable, so a setter is part of its
		// contract while nothing is stored or serialized for it. Its type is any EObject.
		initEReference(getExtraInfo_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, ExtraInfo.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Definition is an ordinary stored, serialized, optional string.
		initEAttribute(getExtraInfo_Definition(), ecorePackage.getEString(), "definition", null, 0, 1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Containment paired with Hyperlink.extraInfo as opposite. Adding a hyperlink here sets
		// its extraInfo, and setting its extraInfo adds it here.
		initEReference(getExtraInfo_Hyperlinks(), this.getHyperlink(), this.getHyperlink_ExtraInfo(), "hyperlinks", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A containment list with Synchronization.extraInfo as its opposite, the same pairing that
		// hyperlinks uses.
		initEReference(getExtraInfo_Synchronizations(), this.getSynchronization(), this.getSynchronization_ExtraInfo(), "synchronizations", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The third containment list of this kind, paired with MiniIcon.extraInfo.
		initEReference(getExtraInfo_MiniIcons(), this.getMiniIcon(), this.getMiniIcon_ExtraInfo(), "miniIcons", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Aliases contains AttributeToAliasMapEntry objects, whose instance class is Map.Entry, so
		// EMF treats the list as a map from EAttribute to Alias. Unlike the three lists above, it
		// has no opposite and does not resolve proxies.
		initEReference(getExtraInfo_Aliases(), this.getAttributeToAliasMapEntry(), null, "aliases", null, 0, -1, ExtraInfo.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// validateContent returns a boolean and takes a diagnostics chain plus a context map, the
		// shape EMF uses for invariant operations.
		EOperation op = initEOperation(getExtraInfo__ValidateContent(), ecorePackage.getEBoolean(), "validateContent", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		// The context type is built as a generic EMap with two EJavaObject type arguments. A fresh
		// EGenericType is made for each parameter, because an EGenericType is contained by the
		// element it types and cannot be shared.
		EGenericType g1 = createEGenericType(ecorePackage.getEMap());
		EGenericType g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		EGenericType g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(hyperlinkClass, Hyperlink.class, "Hyperlink", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Not composite, because ExtraInfo.hyperlinks is the containing side. The two references
		// must name each other as opposites for the pairing to hold.
		initEReference(getHyperlink_ExtraInfo(), this.getExtraInfo(), this.getExtraInfo_Hyperlinks(), "extraInfo", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The same derived, changeable owner pattern as ExtraInfo.owner.
		initEReference(getHyperlink_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// External, type, name and path are derived views: computed on read, not
		// serialized, not settable.
		initEAttribute(getHyperlink_External(), ecorePackage.getEBoolean(), "external", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE,
				!IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Uri uses the URI data type declared in this package, the only feature typed with it
		// here.
		initEAttribute(getHyperlink_Uri(), this.getURI(), "uri", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Target is stored and points to any EObject without containing it. With proxy resolution
		// on, a target in another resource is resolved when it is read.
		initEReference(getHyperlink_Target(), ecorePackage.getEObject(), null, "target", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Comment is a plain stored string, unlike type, name and path, which follow it.
		initEAttribute(getHyperlink_Comment(), ecorePackage.getEString(), "comment", null, 0, 1, Hyperlink.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Type(), ecorePackage.getEString(), "type", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Name(), ecorePackage.getEString(), "name", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getHyperlink_Path(), ecorePackage.getEString(), "path", null, 0, 1, Hyperlink.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// A null return type makes copyFrom void. The value argument is required (1..1).
		op = initEOperation(getHyperlink__CopyFrom(), null, "copyFrom", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getHyperlink(), "value", 1, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(synchronizationClass, Synchronization.class, "Synchronization", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Paired with ExtraInfo.synchronizations, which is the containing side of the pair.
		initEReference(getSynchronization_ExtraInfo(), this.getExtraInfo(), this.getExtraInfo_Synchronizations(), "extraInfo", null, 0, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The same derived owner pattern as on ExtraInfo and Hyperlink.
		initEReference(getSynchronization_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, Synchronization.class, IS_TRANSIENT, IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// Target and rule both have multiplicity 1..1, so a Synchronization lacking either
		// fails multiplicity validation.
		initEReference(getSynchronization_Target(), ecorePackage.getEObject(), null, "target", null, 1, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Rule is not composite, so a Synchronization only refers to its rule; removing the
		// Synchronization leaves the rule with whatever contains it.
		initEReference(getSynchronization_Rule(), this.getSynchronizationRule(), null, "rule", null, 1, 1, Synchronization.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Reverse is computed, not stored or settable. It is typed to Synchronization itself, and
		// validateSynchronization checks it.
		initEReference(getSynchronization_Reverse(), this.getSynchronization(), null, "reverse", null, 0, 1, Synchronization.class, IS_TRANSIENT, IS_VOLATILE, !IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);

		// The same invariant signature as validateContent, with its own fresh generic context type
		// below.
		op = initEOperation(getSynchronization__ValidateSynchronization(), ecorePackage.getEBoolean(), "validateSynchronization", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		// New generic types again. Reusing g1 from validateContent would move it out of that
		// parameter, because an EGenericType is contained.
		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(synchronizationRuleClass, SynchronizationRule.class, "SynchronizationRule", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSynchronizationRule_Name(), ecorePackage.getEString(), "name", null, 0, 1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Entries needs at least one element (lower bound 1, no upper bound) and owns its entries.
		// It is typed by the abstract SynchronizationEntry, so any concrete subclass fits.
		initEReference(getSynchronizationRule_Entries(), this.getSynchronizationEntry(), null, "entries", null, 1, -1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// SuperRule points to another rule without containing it, so a rule may name its own super rule
		// or share one.
		initEReference(getSynchronizationRule_SuperRule(), this.getSynchronizationRule(), null, "superRule", null, 0, 1, SynchronizationRule.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Abstract, so it cannot be instantiated directly; PathSynchronizationEntry is the
		// concrete subclass declared in this package.
		initEClass(synchronizationEntryClass, SynchronizationEntry.class, "SynchronizationEntry", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getSynchronizationEntry_SourceName(), ecorePackage.getEString(), "sourceName", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSynchronizationEntry_TargetName(), ecorePackage.getEString(), "targetName", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSynchronizationEntry_Label(), ecorePackage.getEString(), "label", null, 0, 1, SynchronizationEntry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(pathSynchronizationEntryClass, PathSynchronizationEntry.class, "PathSynchronizationEntry", !IS_ABSTRACT, !IS_INTERFACE,
				IS_GENERATED_INSTANCE_CLASS);
		// Path is typed from the auxiliary package fetched from the registry at the start of this
		// method, which is why initPackage loads that package first. The path is required and
		// contained by the entry.
		initEReference(getPathSynchronizationEntry_SourcePath(), theAuxiliaryPackage.getPath(), null, "sourcePath", null, 1, 1, PathSynchronizationEntry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// TargetPath has the same required, contained shape as sourcePath.
		initEReference(getPathSynchronizationEntry_TargetPath(), theAuxiliaryPackage.getPath(), null, "targetPath", null, 1, 1, PathSynchronizationEntry.class, !IS_TRANSIENT,
				!IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Two invariant operations, one per path, each with the diagnostics and context
		// parameters.
		op = initEOperation(getPathSynchronizationEntry__ValidateSourcePath(), ecorePackage.getEBoolean(), "validateSourcePath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPathSynchronizationEntry__ValidateTargetPath(), ecorePackage.getEBoolean(), "validateTargetPath", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDiagnosticChain(), "diagnostics", 0, 1, IS_UNIQUE, IS_ORDERED);

		g1 = createEGenericType(ecorePackage.getEMap());
		g2 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g2);
		g3 = createEGenericType(ecorePackage.getEJavaObject());
		g1.getETypeArguments().add(g3);
		addEParameter(op, g1, "context", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(miniIconClass, MiniIcon.class, "MiniIcon", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Paired with ExtraInfo.miniIcons, like the hyperlink and synchronization back references.
		initEReference(getMiniIcon_ExtraInfo(), this.getExtraInfo(), this.getExtraInfo_MiniIcons(), "extraInfo", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getMiniIcon_Owner(), ecorePackage.getEObject(), null, "owner", null, 0, 1, MiniIcon.class, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// ImageName and imageType are plain stored strings with nothing derived.
		initEAttribute(getMiniIcon_ImageName(), ecorePackage.getEString(), "imageName", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getMiniIcon_ImageType(), ecorePackage.getEString(), "imageType", null, 0, 1, MiniIcon.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Void and taking a required MiniIcon, matching Hyperlink.copyFrom.
		op = initEOperation(getMiniIcon__CopyFrom(), null, "copyFrom", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getMiniIcon(), "value", 1, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(aliasClass, Alias.class, "Alias", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Properties is a containment list of String-to-String map entries, with proxy resolution
		// off.
		initEReference(getAlias_Properties(), this.getAliasPropertyEntry(), null, "properties", null, 0, -1, Alias.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The instance class is Map.Entry and not generated, so no AliasPropertyEntry interface
		// exists. Each element is an EMF map entry object with key and value as its two features.
		initEClass(aliasPropertyEntryClass, Map.Entry.class, "AliasPropertyEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getAliasPropertyEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getAliasPropertyEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The key references an EAttribute from any Ecore model, so aliases are attached per
		// attribute.
		initEClass(attributeToAliasMapEntryClass, Map.Entry.class, "AttributeToAliasMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		initEReference(getAttributeToAliasMapEntry_Key(), ecorePackage.getEAttribute(), null, "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The value Alias is contained by its entry, so it belongs to that entry and moves with
		// it.
		initEReference(getAttributeToAliasMapEntry_Value(), this.getAlias(), null, "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// An abstract interface whose instance class is the Java Link type and is not generated by
		// this package. Its only role here is to be Hyperlink's supertype.
		initEClass(linkClass, Link.class, "Link", IS_ABSTRACT, IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);

		initEClass(preferencesClass, Preferences.class, "Preferences", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Properties holds PreferencesPropertyEntry map entries by containment, without proxy
		// resolution.
		initEReference(getPreferences_Properties(), this.getPreferencesPropertyEntry(), null, "properties", null, 0, -1, Preferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Parent is a non-containment reference to another Preferences, so instances can form a
		// chain; the metadata sets no limit on its length.
		initEReference(getPreferences_Parent(), this.getPreferences(), null, "parent", null, 0, 1, Preferences.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// getValue is generic: its type parameter V types both defaultValue and the result. The
		// operation is first created with no return type because V must exist before a generic
		// type can refer to it; the later initEOperation call then sets the return type to V.
		op = initEOperation(getPreferences__GetValue(), null, "getValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		ETypeParameter t1 = addETypeParameter(op, "V");
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDataType(), "eDataType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, createEGenericType(t1), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		initEOperation(op, createEGenericType(t1));

		// Takes only the key. The OrDefault variant below adds a second string parameter for the
		// default.
		op = initEOperation(getPreferences__GetString(), ecorePackage.getEString(), "getString", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetStringOrDefault(), ecorePackage.getEString(), "getStringOrDefault", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		// getBoolean returns the boxed EBooleanObject, which allows a null result, while
		// getBooleanOrDefault returns primitive EBoolean and takes a primitive default. The
		// integer, long and double pairs follow the same split.
		op = initEOperation(getPreferences__GetBoolean(), ecorePackage.getEBooleanObject(), "getBoolean", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetBooleanOrDefault(), ecorePackage.getEBoolean(), "getBooleanOrDefault", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetInteger(), ecorePackage.getEIntegerObject(), "getInteger", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetIntegerOrDefault(), ecorePackage.getEInt(), "getIntegerOrDefault", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetLong(), ecorePackage.getELongObject(), "getLong", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetLongOrDefault(), ecorePackage.getELong(), "getLongOrDefault", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getELong(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetDouble(), ecorePackage.getEDoubleObject(), "getDouble", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__GetDoubleOrDefault(), ecorePackage.getEDouble(), "getDoubleOrDefault", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDouble(), "defaultValue", 0, 1, IS_UNIQUE, IS_ORDERED);

		// putValue matches getValue by taking an EDataType next to an untyped EJavaObject value,
		// and it returns nothing.
		op = initEOperation(getPreferences__PutValue(), null, "putValue", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDataType(), "eDataType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEJavaObject(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		// The typed put operations each take a key and a value of the matching string or primitive
		// type, and return nothing.
		op = initEOperation(getPreferences__PutString(), null, "putString", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutBoolean(), null, "putBoolean", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEBoolean(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutInteger(), null, "putInteger", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutLong(), null, "putLong", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getELong(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = initEOperation(getPreferences__PutDouble(), null, "putDouble", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "key", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEDouble(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		// Like AliasPropertyEntry, this is a String-to-String Map.Entry that backs Preferences.properties.
		initEClass(preferencesPropertyEntryClass, Map.Entry.class, "PreferencesPropertyEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// Both attributes are optional stored strings. EMF's map support uses the key feature for
		// lookups in Preferences.properties.
		initEAttribute(getPreferencesPropertyEntry_Key(), ecorePackage.getEString(), "key", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getPreferencesPropertyEntry_Value(), ecorePackage.getEString(), "value", null, 0, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(uriDataType, URI.class, "URI", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(NS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// This source string identifies EMF's extended metadata annotations, which control XML
		// names during serialization.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";
		// The name detail sets the XML element name for each element of the list, so each
		// hyperlink is written as a singular hyperlink element instead of under the feature name
		// hyperlinks.
		addAnnotation(this.getExtraInfo_Hyperlinks(), source, new String[] {
				"name", "hyperlink",
		});
		// The same singular naming is applied to synchronizations and, below, to miniIcons.
		addAnnotation(this.getExtraInfo_Synchronizations(), source, new String[] {
				"name", "synchronization",
		});
		addAnnotation(this.getExtraInfo_MiniIcons(), source, new String[] {
				"name", "miniIcon",
		});
		// A rule's entries are written as entry elements. No feature besides these four gets a
		// name annotation here.
		addAnnotation(this.getSynchronizationRule_Entries(), source, new String[] {
				"name", "entry",
		});
	}

} //ExtensionPackageImpl
