/*
 * Describes the extension model's metadata for EMF. Getters return the EClass, EAttribute,
 * EReference, EOperation and EDataType objects of each type, and int constants give each
 * classifier, feature and operation a fixed ID. The package singleton is built by the
 * implementation's initPackage when this interface is first initialized. The nested Literals
 * interface caches the same meta-objects by reading that singleton, so touching Literals loads the
 * package first. Feature IDs count from zero within each class with inherited features first, so a
 * subtype's IDs begin with its supertype's.
 */
package net.dalvavo.model.extension;

import net.dalvavo.model.extension.impl.ExtensionPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface ExtensionPackage extends EPackage {
	/**
	 * NAME, NS_URI and NS_PREFIX identify the package; in EMF the namespace URI is the key a
	 * package registry uses and the namespace written into serialized models, and the prefix is
	 * its short XML form.
	 */
	String NAME = "extension";

	String NS_URI = "http://dalvavo.net/model/1.0.0/Extension";

	String NS_PREFIX = "ext";

	/**
	 * Every getter below and every Literals field is reached through this one instance, created
	 * when this interface is first initialized.
	 */
	ExtensionPackage eINSTANCE = ExtensionPackageImpl.initPackage();
	
	/**
	 * Prunable is the base of ExtraInfo and Alias, so its single attribute, empty, reappears as
	 * feature 0 in both of those classes.
	 */
	EClass getPrunable();

	EAttribute getPrunable_Empty();

	EClass getExtraInfo();

	/**
	 * ExtraInfo's owner, hyperlinks, synchronizations, mini icons and aliases are references;
	 * definition is its only attribute of its own.
	 */
	EReference getExtraInfo_Owner();

	EAttribute getExtraInfo_Definition();

	EReference getExtraInfo_Hyperlinks();

	EReference getExtraInfo_Synchronizations();

	EReference getExtraInfo_MiniIcons();

	/**
	 * ExtraInfo.getAliases exposes this reference as an EMap from EAttribute to Alias;
	 * ATTRIBUTE_TO_ALIAS_MAP_ENTRY, with a key reference and a value reference, has the matching
	 * entry shape.
	 */
	EReference getExtraInfo_Aliases();

	/**
	 * Meta-object for validateContent, the only ExtraInfo operation, which takes a DiagnosticChain
	 * and a context map and returns a boolean.
	 */
	EOperation getExtraInfo__ValidateContent();

	EClass getHyperlink();

	/**
	 * Hyperlink has no supertype features in this package: extraInfo, owner and target are
	 * references, and its other six members are attributes.
	 */
	EReference getHyperlink_ExtraInfo();

	EReference getHyperlink_Owner();

	EAttribute getHyperlink_External();

	/**
	 * The Java interface types uri as an EMF URI, which fits the URI data type this package
	 * declares at ID 14.
	 */
	EAttribute getHyperlink_Uri();

	EReference getHyperlink_Target();

	EAttribute getHyperlink_Comment();

	EAttribute getHyperlink_Type();

	EAttribute getHyperlink_Name();

	EAttribute getHyperlink_Path();

	EOperation getHyperlink__CopyFrom();

	EClass getSynchronization();

	/**
	 * Synchronization has five references and no attributes; reverse points to another
	 * Synchronization, and the Java interface gives it no setter.
	 */
	EReference getSynchronization_ExtraInfo();

	EReference getSynchronization_Owner();

	EReference getSynchronization_Target();

	EReference getSynchronization_Rule();

	EReference getSynchronization_Reverse();

	EOperation getSynchronization__ValidateSynchronization();

	EClass getSynchronizationRule();

	/**
	 * Name is the rule's one attribute; entries and superRule are references, the latter to
	 * another SynchronizationRule, which lets rules chain.
	 */
	EAttribute getSynchronizationRule_Name();

	EReference getSynchronizationRule_Entries();

	EReference getSynchronizationRule_SuperRule();

	EClass getSynchronizationEntry();

	/**
	 * These three attributes are inherited by PathSynchronizationEntry; ExtensionFactory has no
	 * create method for this class, only for that subtype.
	 */
	EAttribute getSynchronizationEntry_SourceName();

	EAttribute getSynchronizationEntry_TargetName();

	EAttribute getSynchronizationEntry_Label();

	EClass getPathSynchronizationEntry();

	/**
	 * The paths are references, not attributes, while the Java interface types them as
	 * FeaturePath; each has its own validation operation below.
	 */
	EReference getPathSynchronizationEntry_SourcePath();

	EReference getPathSynchronizationEntry_TargetPath();

	EOperation getPathSynchronizationEntry__ValidateSourcePath();

	EOperation getPathSynchronizationEntry__ValidateTargetPath();

	EClass getMiniIcon();

	/**
	 * MiniIcon mirrors Hyperlink's extraInfo and owner references and adds image name and type
	 * attributes and a copyFrom operation.
	 */
	EReference getMiniIcon_ExtraInfo();

	EReference getMiniIcon_Owner();

	EAttribute getMiniIcon_ImageName();

	EAttribute getMiniIcon_ImageType();

	EOperation getMiniIcon__CopyFrom();

	EClass getAlias();

	/**
	 * Alias declares only properties; its empty flag is Prunable's attribute, so there is no
	 * getAlias_Empty.
	 */
	EReference getAlias_Properties();

	EClass getAliasPropertyEntry();

	/**
	 * Key and value are attributes here, fitting the String-to-String EMap of Alias.getProperties,
	 * whereas the attribute-to-alias entry uses references because its key is an EAttribute and
	 * its value an Alias.
	 */
	EAttribute getAliasPropertyEntry_Key();

	EAttribute getAliasPropertyEntry_Value();

	EClass getAttributeToAliasMapEntry();

	EReference getAttributeToAliasMapEntry_Key();

	EReference getAttributeToAliasMapEntry_Value();

	/**
	 * Link declares neither features nor operations; both of its counts below are 0.
	 */
	EClass getLink();

	EClass getPreferences();

	/**
	 * Both Preferences features are references: properties holds the string pairs that
	 * Preferences.getProperties exposes as an EMap, and parent points to another Preferences, so
	 * preferences can form a chain.
	 */
	EReference getPreferences_Properties();

	EReference getPreferences_Parent();

	/**
	 * One operation meta-object per Java accessor, in the order the IDs below use: each typed get
	 * precedes its OrDefault form, and the puts come after all gets.
	 */
	EOperation getPreferences__GetValue();

	EOperation getPreferences__GetString();

	EOperation getPreferences__GetStringOrDefault();

	EOperation getPreferences__GetBoolean();

	EOperation getPreferences__GetBooleanOrDefault();

	EOperation getPreferences__GetInteger();

	EOperation getPreferences__GetIntegerOrDefault();

	EOperation getPreferences__GetLong();

	EOperation getPreferences__GetLongOrDefault();

	EOperation getPreferences__GetDouble();

	EOperation getPreferences__GetDoubleOrDefault();

	EOperation getPreferences__PutValue();

	EOperation getPreferences__PutString();

	EOperation getPreferences__PutBoolean();

	EOperation getPreferences__PutInteger();

	EOperation getPreferences__PutLong();

	EOperation getPreferences__PutDouble();

	EClass getPreferencesPropertyEntry();

	EAttribute getPreferencesPropertyEntry_Key();

	EAttribute getPreferencesPropertyEntry_Value();

	/**
	 * The only data type in the package; unlike the classes it has a classifier ID but no feature
	 * or operation counts.
	 */
	EDataType getURI();

	ExtensionFactory getExtensionFactory();

	// Classifier IDs, followed by the feature and operation IDs and counts of each class.

	int PRUNABLE = 0;

	/**
	 * Classifier IDs are unique across the package, 0 to 14, but feature IDs restart at 0 inside
	 * every class.
	 */
	int PRUNABLE__EMPTY = 0;

	/**
	 * A FEATURE_COUNT includes inherited features, so a subtype's own IDs begin at its supertype's
	 * count: Prunable's count of 1 is where ExtraInfo's owner starts.
	 */
	int PRUNABLE_FEATURE_COUNT = 1;

	/**
	 * Operation counts work the same way; Prunable contributes none, so ExtraInfo's
	 * validateContent takes operation ID 0.
	 */
	int PRUNABLE_OPERATION_COUNT = 0;

	int EXTRA_INFO = 1;

	/**
	 * ID 0 is inherited from Prunable; ExtraInfo's own six features follow at 1 to 6, so the count
	 * is 1 + 6 = 7.
	 */
	int EXTRA_INFO__EMPTY = 0;

	int EXTRA_INFO__OWNER = 1;

	int EXTRA_INFO__DEFINITION = 2;

	int EXTRA_INFO__HYPERLINKS = 3;

	int EXTRA_INFO__SYNCHRONIZATIONS = 4;

	int EXTRA_INFO__MINI_ICONS = 5;

	int EXTRA_INFO__ALIASES = 6;

	int EXTRA_INFO_FEATURE_COUNT = 7;

	/**
	 * Operation IDs form their own sequence, so this 0 does not clash with feature 0,
	 * EXTRA_INFO__EMPTY.
	 */
	int EXTRA_INFO___VALIDATE_CONTENT = 0;

	int EXTRA_INFO_OPERATION_COUNT = 1;

	/**
	 * LINK takes classifier ID 11 although it sits between EXTRA_INFO (1) and HYPERLINK (2) here;
	 * IDs come from the values, not from declaration order.
	 */
	int LINK = 11;

	int LINK_FEATURE_COUNT = 0;

	int LINK_OPERATION_COUNT = 0;

	int HYPERLINK = 2;

	/**
	 * With no inherited feature, extraInfo takes ID 0 and the nine features run 0 to 8, for a
	 * count of 9.
	 */
	int HYPERLINK__EXTRA_INFO = 0;

	int HYPERLINK__OWNER = 1;

	int HYPERLINK__EXTERNAL = 2;

	int HYPERLINK__URI = 3;

	int HYPERLINK__TARGET = 4;

	int HYPERLINK__COMMENT = 5;

	int HYPERLINK__TYPE = 6;

	int HYPERLINK__NAME = 7;

	int HYPERLINK__PATH = 8;

	int HYPERLINK_FEATURE_COUNT = 9;

	int HYPERLINK___COPY_FROM = 0;

	int HYPERLINK_OPERATION_COUNT = 1;

	int SYNCHRONIZATION = 3;

	/**
	 * Five Synchronization features at 0 to 4; validateSynchronization is operation 0.
	 */
	int SYNCHRONIZATION__EXTRA_INFO = 0;

	int SYNCHRONIZATION__OWNER = 1;

	int SYNCHRONIZATION__TARGET = 2;

	int SYNCHRONIZATION__RULE = 3;

	int SYNCHRONIZATION__REVERSE = 4;

	int SYNCHRONIZATION_FEATURE_COUNT = 5;

	int SYNCHRONIZATION___VALIDATE_SYNCHRONIZATION = 0;

	int SYNCHRONIZATION_OPERATION_COUNT = 1;

	int SYNCHRONIZATION_RULE = 4;

	int SYNCHRONIZATION_RULE__NAME = 0;

	int SYNCHRONIZATION_RULE__ENTRIES = 1;

	int SYNCHRONIZATION_RULE__SUPER_RULE = 2;

	int SYNCHRONIZATION_RULE_FEATURE_COUNT = 3;

	int SYNCHRONIZATION_RULE_OPERATION_COUNT = 0;

	int SYNCHRONIZATION_ENTRY = 5;

	/**
	 * The base entry's three attributes take IDs 0 to 2 and are repeated unchanged by
	 * PathSynchronizationEntry.
	 */
	int SYNCHRONIZATION_ENTRY__SOURCE_NAME = 0;

	int SYNCHRONIZATION_ENTRY__TARGET_NAME = 1;

	int SYNCHRONIZATION_ENTRY__LABEL = 2;

	int SYNCHRONIZATION_ENTRY_FEATURE_COUNT = 3;

	int SYNCHRONIZATION_ENTRY_OPERATION_COUNT = 0;

	int PATH_SYNCHRONIZATION_ENTRY = 6;

	/**
	 * Inherited IDs 0 to 2 repeat SYNCHRONIZATION_ENTRY's, then the two paths take 3 and 4: 3
	 * inherited plus 2 own gives the count of 5.
	 */
	int PATH_SYNCHRONIZATION_ENTRY__SOURCE_NAME = 0;

	int PATH_SYNCHRONIZATION_ENTRY__TARGET_NAME = 1;

	int PATH_SYNCHRONIZATION_ENTRY__LABEL = 2;

	int PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH = 3;

	int PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH = 4;

	int PATH_SYNCHRONIZATION_ENTRY_FEATURE_COUNT = 5;

	/**
	 * SynchronizationEntry has no operations, so the two path checks start at 0 and the operation
	 * count is 2.
	 */
	int PATH_SYNCHRONIZATION_ENTRY___VALIDATE_SOURCE_PATH = 0;

	int PATH_SYNCHRONIZATION_ENTRY___VALIDATE_TARGET_PATH = 1;

	int PATH_SYNCHRONIZATION_ENTRY_OPERATION_COUNT = 2;

	int MINI_ICON = 7;

	/**
	 * MiniIcon has no supertype features here, so its four features run 0 to 3.
	 */
	int MINI_ICON__EXTRA_INFO = 0;

	int MINI_ICON__OWNER = 1;

	int MINI_ICON__IMAGE_NAME = 2;

	int MINI_ICON__IMAGE_TYPE = 3;

	int MINI_ICON_FEATURE_COUNT = 4;

	int MINI_ICON___COPY_FROM = 0;

	int MINI_ICON_OPERATION_COUNT = 1;

	int ALIAS = 8;

	/**
	 * Alias repeats Prunable's empty at 0, then properties at 1, for a count of 2 and no
	 * operations.
	 */
	int ALIAS__EMPTY = 0;

	int ALIAS__PROPERTIES = 1;

	int ALIAS_FEATURE_COUNT = 2;

	int ALIAS_OPERATION_COUNT = 0;

	int ALIAS_PROPERTY_ENTRY = 9;

	/**
	 * Both map entry classes put key at 0 and value at 1, with no operations.
	 */
	int ALIAS_PROPERTY_ENTRY__KEY = 0;

	int ALIAS_PROPERTY_ENTRY__VALUE = 1;

	int ALIAS_PROPERTY_ENTRY_FEATURE_COUNT = 2;

	int ALIAS_PROPERTY_ENTRY_OPERATION_COUNT = 0;

	int ATTRIBUTE_TO_ALIAS_MAP_ENTRY = 10;

	int ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY = 0;

	int ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE = 1;

	int ATTRIBUTE_TO_ALIAS_MAP_ENTRY_FEATURE_COUNT = 2;

	int ATTRIBUTE_TO_ALIAS_MAP_ENTRY_OPERATION_COUNT = 0;

	int PREFERENCES = 12;

	int PREFERENCES__PROPERTIES = 0;

	int PREFERENCES__PARENT = 1;

	int PREFERENCES_FEATURE_COUNT = 2;

	/**
	 * getValue takes 0 and the typed getters pair up at 1 to 10, each plain form before its
	 * OrDefault form; putValue takes 11 and the typed puts 12 to 16.
	 */
	int PREFERENCES___GET_VALUE = 0;

	int PREFERENCES___GET_STRING = 1;

	int PREFERENCES___GET_STRING_OR_DEFAULT = 2;

	int PREFERENCES___GET_BOOLEAN = 3;

	int PREFERENCES___GET_BOOLEAN_OR_DEFAULT = 4;

	int PREFERENCES___GET_INTEGER = 5;

	int PREFERENCES___GET_INTEGER_OR_DEFAULT = 6;

	int PREFERENCES___GET_LONG = 7;

	int PREFERENCES___GET_LONG_OR_DEFAULT = 8;

	int PREFERENCES___GET_DOUBLE = 9;

	int PREFERENCES___GET_DOUBLE_OR_DEFAULT = 10;

	int PREFERENCES___PUT_VALUE = 11;

	int PREFERENCES___PUT_STRING = 12;

	int PREFERENCES___PUT_BOOLEAN = 13;

	int PREFERENCES___PUT_INTEGER = 14;

	int PREFERENCES___PUT_LONG = 15;

	int PREFERENCES___PUT_DOUBLE = 16;

	/**
	 * Eleven get operations plus six put operations make the count of 17.
	 */
	int PREFERENCES_OPERATION_COUNT = 17;

	int PREFERENCES_PROPERTY_ENTRY = 13;

	int PREFERENCES_PROPERTY_ENTRY__KEY = 0;

	int PREFERENCES_PROPERTY_ENTRY__VALUE = 1;

	int PREFERENCES_PROPERTY_ENTRY_FEATURE_COUNT = 2;

	int PREFERENCES_PROPERTY_ENTRY_OPERATION_COUNT = 0;

	/**
	 * Last of the 15 classifiers, so IDs 0 to 14 are each used exactly once.
	 */
	int URI = 14;

	/**
	 * Constants for each meta-object, so code can name HYPERLINK__URI directly instead of calling
	 * getHyperlink_Uri; every field is read from eINSTANCE when this interface initializes, so
	 * using any of them loads the package first.
	 */
	public interface Literals {
		
		EClass PRUNABLE = ExtensionPackage.eINSTANCE.getPrunable();
		
		/**
		 * Inherited features get no entries of their own here: code working with ExtraInfo or
		 * Alias uses PRUNABLE__EMPTY for the empty flag.
		 */
		EAttribute PRUNABLE__EMPTY = ExtensionPackage.eINSTANCE.getPrunable_Empty();

		EClass EXTRA_INFO = ExtensionPackage.eINSTANCE.getExtraInfo();

		EReference EXTRA_INFO__OWNER = ExtensionPackage.eINSTANCE.getExtraInfo_Owner();

		EAttribute EXTRA_INFO__DEFINITION = ExtensionPackage.eINSTANCE.getExtraInfo_Definition();

		EReference EXTRA_INFO__HYPERLINKS = ExtensionPackage.eINSTANCE.getExtraInfo_Hyperlinks();

		EReference EXTRA_INFO__SYNCHRONIZATIONS = ExtensionPackage.eINSTANCE.getExtraInfo_Synchronizations();

		EReference EXTRA_INFO__MINI_ICONS = ExtensionPackage.eINSTANCE.getExtraInfo_MiniIcons();

		EReference EXTRA_INFO__ALIASES = ExtensionPackage.eINSTANCE.getExtraInfo_Aliases();

		EOperation EXTRA_INFO___VALIDATE_CONTENT = ExtensionPackage.eINSTANCE.getExtraInfo__ValidateContent();

		EClass HYPERLINK = ExtensionPackage.eINSTANCE.getHyperlink();

		EReference HYPERLINK__EXTRA_INFO = ExtensionPackage.eINSTANCE.getHyperlink_ExtraInfo();

		EReference HYPERLINK__OWNER = ExtensionPackage.eINSTANCE.getHyperlink_Owner();

		EAttribute HYPERLINK__EXTERNAL = ExtensionPackage.eINSTANCE.getHyperlink_External();

		EAttribute HYPERLINK__URI = ExtensionPackage.eINSTANCE.getHyperlink_Uri();

		EReference HYPERLINK__TARGET = ExtensionPackage.eINSTANCE.getHyperlink_Target();

		EAttribute HYPERLINK__COMMENT = ExtensionPackage.eINSTANCE.getHyperlink_Comment();

		EAttribute HYPERLINK__TYPE = ExtensionPackage.eINSTANCE.getHyperlink_Type();

		EAttribute HYPERLINK__NAME = ExtensionPackage.eINSTANCE.getHyperlink_Name();

		EAttribute HYPERLINK__PATH = ExtensionPackage.eINSTANCE.getHyperlink_Path();

		EOperation HYPERLINK___COPY_FROM = ExtensionPackage.eINSTANCE.getHyperlink__CopyFrom();

		EClass SYNCHRONIZATION = ExtensionPackage.eINSTANCE.getSynchronization();

		EReference SYNCHRONIZATION__EXTRA_INFO = ExtensionPackage.eINSTANCE.getSynchronization_ExtraInfo();

		EReference SYNCHRONIZATION__OWNER = ExtensionPackage.eINSTANCE.getSynchronization_Owner();

		EReference SYNCHRONIZATION__TARGET = ExtensionPackage.eINSTANCE.getSynchronization_Target();

		EReference SYNCHRONIZATION__RULE = ExtensionPackage.eINSTANCE.getSynchronization_Rule();

		EReference SYNCHRONIZATION__REVERSE = ExtensionPackage.eINSTANCE.getSynchronization_Reverse();

		EOperation SYNCHRONIZATION___VALIDATE_SYNCHRONIZATION = ExtensionPackage.eINSTANCE.getSynchronization__ValidateSynchronization();

		EClass SYNCHRONIZATION_RULE = ExtensionPackage.eINSTANCE.getSynchronizationRule();

		EAttribute SYNCHRONIZATION_RULE__NAME = ExtensionPackage.eINSTANCE.getSynchronizationRule_Name();

		EReference SYNCHRONIZATION_RULE__ENTRIES = ExtensionPackage.eINSTANCE.getSynchronizationRule_Entries();

		EReference SYNCHRONIZATION_RULE__SUPER_RULE = ExtensionPackage.eINSTANCE.getSynchronizationRule_SuperRule();

		EClass SYNCHRONIZATION_ENTRY = ExtensionPackage.eINSTANCE.getSynchronizationEntry();

		EAttribute SYNCHRONIZATION_ENTRY__SOURCE_NAME = ExtensionPackage.eINSTANCE.getSynchronizationEntry_SourceName();

		EAttribute SYNCHRONIZATION_ENTRY__TARGET_NAME = ExtensionPackage.eINSTANCE.getSynchronizationEntry_TargetName();

		EAttribute SYNCHRONIZATION_ENTRY__LABEL = ExtensionPackage.eINSTANCE.getSynchronizationEntry_Label();

		EClass PATH_SYNCHRONIZATION_ENTRY = ExtensionPackage.eINSTANCE.getPathSynchronizationEntry();

		
		EReference PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH = ExtensionPackage.eINSTANCE.getPathSynchronizationEntry_SourcePath();

		EReference PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH = ExtensionPackage.eINSTANCE.getPathSynchronizationEntry_TargetPath();

		EOperation PATH_SYNCHRONIZATION_ENTRY___VALIDATE_SOURCE_PATH = ExtensionPackage.eINSTANCE.getPathSynchronizationEntry__ValidateSourcePath();

		EOperation PATH_SYNCHRONIZATION_ENTRY___VALIDATE_TARGET_PATH = ExtensionPackage.eINSTANCE.getPathSynchronizationEntry__ValidateTargetPath();

		EClass MINI_ICON = ExtensionPackage.eINSTANCE.getMiniIcon();

		EReference MINI_ICON__EXTRA_INFO = ExtensionPackage.eINSTANCE.getMiniIcon_ExtraInfo();

		EReference MINI_ICON__OWNER = ExtensionPackage.eINSTANCE.getMiniIcon_Owner();

		EAttribute MINI_ICON__IMAGE_NAME = ExtensionPackage.eINSTANCE.getMiniIcon_ImageName();

		EAttribute MINI_ICON__IMAGE_TYPE = ExtensionPackage.eINSTANCE.getMiniIcon_ImageType();

		EOperation MINI_ICON___COPY_FROM = ExtensionPackage.eINSTANCE.getMiniIcon__CopyFrom();

		EClass ALIAS = ExtensionPackage.eINSTANCE.getAlias();

		EReference ALIAS__PROPERTIES = ExtensionPackage.eINSTANCE.getAlias_Properties();

		EClass ALIAS_PROPERTY_ENTRY = ExtensionPackage.eINSTANCE.getAliasPropertyEntry();

		EAttribute ALIAS_PROPERTY_ENTRY__KEY = ExtensionPackage.eINSTANCE.getAliasPropertyEntry_Key();

		EAttribute ALIAS_PROPERTY_ENTRY__VALUE = ExtensionPackage.eINSTANCE.getAliasPropertyEntry_Value();

		EClass ATTRIBUTE_TO_ALIAS_MAP_ENTRY = ExtensionPackage.eINSTANCE.getAttributeToAliasMapEntry();

		EReference ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY = ExtensionPackage.eINSTANCE.getAttributeToAliasMapEntry_Key();

		EReference ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE = ExtensionPackage.eINSTANCE.getAttributeToAliasMapEntry_Value();

		EClass LINK = ExtensionPackage.eINSTANCE.getLink();
		
		EClass PREFERENCES = ExtensionPackage.eINSTANCE.getPreferences();

		EReference PREFERENCES__PROPERTIES = ExtensionPackage.eINSTANCE.getPreferences_Properties();

		EReference PREFERENCES__PARENT = ExtensionPackage.eINSTANCE.getPreferences_Parent();

		EOperation PREFERENCES___GET_VALUE = ExtensionPackage.eINSTANCE.getPreferences__GetValue();

		EOperation PREFERENCES___GET_STRING = ExtensionPackage.eINSTANCE.getPreferences__GetString();

		EOperation PREFERENCES___GET_STRING_OR_DEFAULT = ExtensionPackage.eINSTANCE.getPreferences__GetStringOrDefault();

		EOperation PREFERENCES___GET_BOOLEAN = ExtensionPackage.eINSTANCE.getPreferences__GetBoolean();

		EOperation PREFERENCES___GET_BOOLEAN_OR_DEFAULT = ExtensionPackage.eINSTANCE.getPreferences__GetBooleanOrDefault();

		EOperation PREFERENCES___GET_INTEGER = ExtensionPackage.eINSTANCE.getPreferences__GetInteger();

		EOperation PREFERENCES___GET_INTEGER_OR_DEFAULT = ExtensionPackage.eINSTANCE.getPreferences__GetIntegerOrDefault();

		EOperation PREFERENCES___GET_LONG = ExtensionPackage.eINSTANCE.getPreferences__GetLong();

		EOperation PREFERENCES___GET_LONG_OR_DEFAULT = ExtensionPackage.eINSTANCE.getPreferences__GetLongOrDefault();

		EOperation PREFERENCES___GET_DOUBLE = ExtensionPackage.eINSTANCE.getPreferences__GetDouble();

		EOperation PREFERENCES___GET_DOUBLE_OR_DEFAULT = ExtensionPackage.eINSTANCE.getPreferences__GetDoubleOrDefault();

		EOperation PREFERENCES___PUT_VALUE = ExtensionPackage.eINSTANCE.getPreferences__PutValue();

		EOperation PREFERENCES___PUT_STRING = ExtensionPackage.eINSTANCE.getPreferences__PutString();

		EOperation PREFERENCES___PUT_BOOLEAN = ExtensionPackage.eINSTANCE.getPreferences__PutBoolean();

		EOperation PREFERENCES___PUT_INTEGER = ExtensionPackage.eINSTANCE.getPreferences__PutInteger();

		EOperation PREFERENCES___PUT_LONG = ExtensionPackage.eINSTANCE.getPreferences__PutLong();

		EOperation PREFERENCES___PUT_DOUBLE = ExtensionPackage.eINSTANCE.getPreferences__PutDouble();

		EClass PREFERENCES_PROPERTY_ENTRY = ExtensionPackage.eINSTANCE.getPreferencesPropertyEntry();

		EAttribute PREFERENCES_PROPERTY_ENTRY__KEY = ExtensionPackage.eINSTANCE.getPreferencesPropertyEntry_Key();

		EAttribute PREFERENCES_PROPERTY_ENTRY__VALUE = ExtensionPackage.eINSTANCE.getPreferencesPropertyEntry_Value();


		EDataType URI = ExtensionPackage.eINSTANCE.getURI();

	}

}
