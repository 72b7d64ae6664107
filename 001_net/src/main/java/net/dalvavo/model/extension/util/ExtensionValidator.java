/*
 * Checks extension-model objects against EMF's standard constraints and adds one model-specific
 * rule for ExtraInfo. validate(int, Object, ...) casts a value by classifier ID and forwards it to
 * a per-type method. Most per-type methods run validate_EveryDefaultConstraint. validateExtraInfo
 * instead lists the standard checks one by one and appends its own rule, delegated to the object's
 * non_incompatible_alias_attribute method. Each method returns true for valid; when a
 * DiagnosticChain is given, the checks also record findings in it. INSTANCE is a shared ready-made
 * validator.
 */
package net.dalvavo.model.extension.util;

import java.util.Map;

import net.dalvavo.golf.model.IHyperlink;
import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.Preferences;
import net.dalvavo.model.extension.Prunable;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * <!-- begin-user-doc -->
 * The validator for the extension model.
 * <!-- end-user-doc -->
 * @see net.dalvavo.model.extension.ExtensionPackage
 */
public class ExtensionValidator extends EObjectValidator {
    /**
     * <!-- begin-user-doc -->
     * The cached instance of this validator.
     * <!-- end-user-doc -->
     */
    public static final ExtensionValidator INSTANCE = new ExtensionValidator();

    /**
     * <!-- begin-user-doc -->
     * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
     * <!-- end-user-doc -->
     * @see org.eclipse.emf.common.util.Diagnostic#getSource()
     * @see org.eclipse.emf.common.util.Diagnostic#getCode()
     */
    public static final String DIAGNOSTIC_SOURCE = "net.dalvavo.model.extension";

    /**
     * <!-- begin-user-doc -->
     * The diagnostic code for the non_incompatible_alias_attribute constraint of '<em>Extra Info</em>'.
     * <!-- end-user-doc -->
     *
     * @see net.dalvavo.model.extension.ExtraInfo#non_incompatible_alias_attribute(DiagnosticChain,Map)
     */
    public static final int EXTRA_INFO__NON_INCOMPATIBLE_ALIAS_ATTRIBUTE = 1;

    /**
     * <!-- begin-user-doc -->
     * A constant with a fixed name that can be used as the base value for additional hand written constants.
     * <!-- end-user-doc -->
     */
    private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 1;

    /**
     * <!-- begin-user-doc -->
     * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
     * <!-- end-user-doc -->
     */
    protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the validator.
     * <!-- end-user-doc -->
     */
    public ExtensionValidator() {
        super();
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the package of this validator switch.
     * <!-- end-user-doc -->
     */
    @Override
    protected EPackage getEPackage() {
        // The inherited validator uses this package to decide which objects this class handles.
        return ExtensionPackage.eINSTANCE;
    }

    /**
     * <!-- begin-user-doc -->
     * Calls <code>validateXXX</code> for the corresponding classifier of the model.
     * <!-- end-user-doc -->
     */
    @Override
    protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Any ID the switch does not list passes as valid. The listed IDs must match
        // ExtensionPackage's classifier IDs, because each case casts the value to the type it
        // names.
        switch (classifierID) {
            case 0: // Prunable
                return validatePrunable((Prunable)value, diagnostics, context);
            case 1: // Extra Info
                return validateExtraInfo((ExtraInfo)value, diagnostics, context);
            case 2: // Hyperlink
                return validateHyperlink((Hyperlink)value, diagnostics, context);
            case 3: // Alias
                return validateAlias((Alias)value, diagnostics, context);
            // The three entry types are passed as Map.Entry<?, ?>, and their methods cast them
            // back to EObject.
            case 4: // Alias Entry
                return validateAliasEntry((Map.Entry<?, ?>)value, diagnostics, context);
            case 5: // EAttribute To Alias Map Entry
                return validateEAttributeToAliasMapEntry((Map.Entry<?, ?>)value, diagnostics, context);
            case 6: // IHyperlink
                return validateIHyperlink((IHyperlink)value, diagnostics, context);
            case 7: // Preferences
                return validatePreferences((Preferences)value, diagnostics, context);
            case 8: // Preference Entry
                return validatePreferenceEntry((Map.Entry<?, ?>)value, diagnostics, context);
            // ID 9 receives a URI value rather than a model object.
            case 9: // URI
                return validateURI((URI)value, diagnostics, context);
            default:
                return true;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the non_incompatible_alias_attribute constraint of '<em>Extra Info</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateExtraInfo_non_incompatible_alias_attribute(
            ExtraInfo extraInfo, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // The rule's logic lives on ExtraInfo itself; both the result and any diagnostics come
        // from that method.
        return extraInfo.non_incompatible_alias_attribute(diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
     * <!-- end-user-doc -->
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Returns the same locator as the inherited validator.
        return super.getResourceLocator();
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Prunable</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validatePrunable(Prunable prunable, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // Runs the inherited standard constraint set in a single call.
        return this.validate_EveryDefaultConstraint(prunable, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the default constraints and the non_incompatible_alias_attribute constraint of '<em>Extra Info</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateExtraInfo(ExtraInfo extraInfo, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // On failure this returns false at once and skips every later check, even when a
        // diagnostics chain is given.
        if (!validate_NoCircularContainment(extraInfo, diagnostics, context)) return false;
        // With diagnostics null, the first failure stops the chain because the guard then fails;
        // with a chain, every check still runs so all problems are reported, and &= keeps any
        // earlier false. Example: multiplicity fails with diagnostics null, so result is false and
        // the remaining eight checks are skipped; with a chain all eight run and the method still
        // returns false.
        boolean result = validate_EveryMultiplicityConforms(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryDataValueConforms(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryProxyResolves(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_UniqueID(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryKeyUnique(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(extraInfo, diagnostics, context);
        // The model-specific rule runs last, after all the standard checks.
        if (result || diagnostics != null) result &= validateExtraInfo_non_incompatible_alias_attribute(extraInfo, diagnostics, context);
        return result;
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Hyperlink</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateHyperlink(Hyperlink hyperlink, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // Standard checks only; Hyperlink has no rule of its own here.
        return this.validate_EveryDefaultConstraint(hyperlink, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Alias</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateAlias(Alias alias, DiagnosticChain diagnostics, Map<Object, Object> context) {
        return this.validate_EveryDefaultConstraint(alias, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Alias Entry</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateAliasEntry(Map.Entry<?,?> aliasEntry, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // The entry must also be an EObject, or the cast throws ClassCastException.
        return this.validate_EveryDefaultConstraint((EObject)aliasEntry, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>EAttribute To Alias Map Entry</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateEAttributeToAliasMapEntry(
        Map.Entry<?,?> eAttributeToAliasMapEntry, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // Same EObject cast requirement as for alias entries.
        return this.validate_EveryDefaultConstraint((EObject)eAttributeToAliasMapEntry,
            diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>IHyperlink</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validateIHyperlink(IHyperlink iHyperlink, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        // IHyperlink is cast to EObject, so a value that is not an EObject fails here.
        return this.validate_EveryDefaultConstraint((EObject)iHyperlink, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Preferences</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validatePreferences(Preferences preferences, DiagnosticChain diagnostics,
            Map<Object, Object> context) {
        return this.validate_EveryDefaultConstraint(preferences, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates the Default constraint of '<em>Preference Entry</em>'.
     * <!-- end-user-doc -->
     */
    public boolean validatePreferenceEntry(Map.Entry<?,?> preferenceEntry,
            DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Same EObject cast requirement as the other entry types.
        return this.validate_EveryDefaultConstraint((EObject)preferenceEntry, diagnostics, context);
    }

    /**
     * <!-- begin-user-doc -->
     * Validates a '<em>URI</em>'; every value is accepted.
     * <!-- end-user-doc -->
     */
    public boolean validateURI(URI uri, DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Any URI passes, and no diagnostic is ever added.
        return true;
    }

}
