package app.sync;

import java.util.Map;

import net.dalvavo.golf.model.GolfObject;
import net.dalvavo.model.extension.Alias;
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

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * The <b>Validator</b> for the model.
 * 
 * @see ExtensionPackage
 */
public class ExtensionValidator extends EObjectValidator {

    /**
     * The cached model package Validator.
     */
    public static final ExtensionValidator INSTANCE = new ExtensionValidator();

    /**
     * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source}
     * of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this
     * package.
     * 
     * @see org.eclipse.emf.common.util.Diagnostic#getSource()
     * @see org.eclipse.emf.common.util.Diagnostic#getCode()
     */
    public static final String DIAGNOSTIC_SOURCE = "net.dalvavo.model.extension"; 

    /**
     * The diagnostic codes of this model run from 1 to 4. Both code counts below equal the last
     * code, 4, so a further hand-written code would start at 5.
     */
    public static final int EXTRA_INFO__VALIDATE_CONTENT = 1;

    public static final int SYNCHRONIZATION__VALIDATE = 2;

    public static final int PATH_SYNCHRONIZATION_ENTRY__VALIDATE_SOURCE_PATH = 3;

    public static final int PATH_SYNCHRONIZATION_ENTRY__VALIDATE_TARGET_PATH = 4;

    /**
     * A constant with a fixed name that can be used as the base value for
     * additional hand written constants.
     */
    private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 4;

    /**
     * A constant with a fixed name that can be used as the base value for
     * additional hand written constants in a derived class.
     */
    protected static final int DIAGNOSTIC_CODE_COUNT = 4;

    /**
     * Creates an instance of the validator.
     */
    public ExtensionValidator() {
        super();
    }

    /**
     * Returns the package of this validator switch.
     */
    @Override
    protected EPackage getEPackage() {
        // This must be the package whose classifier IDs validate switches on.
        return ExtensionPackage.eINSTANCE;
    }

    /**
     * Calls <code>validateXXX</code> for the corresponding classifier of the model.
     */
    @Override
    protected boolean validate(final int classifierID, final Object theEObject, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // classifier IDs of the extension package
        switch (classifierID) {
        // Each ID must match the class it casts to, or the cast throws ClassCastException.
        // ExtraInfo, Synchronization and PathSynchronizationEntry add model checks; the rest run
        // only the default constraints.
        case ExtensionPackage.PRUNABLE:
            return validatePrunable((Prunable) theEObject, diagnostics, context);
        case ExtensionPackage.EXTRA_INFO:
            return validateExtraInfo((ExtraInfo) theEObject, diagnostics, context);
        case ExtensionPackage.HYPERLINK:
            return validateHyperlink((Hyperlink) theEObject, diagnostics, context);
        case ExtensionPackage.SYNCHRONIZATION:
            return validateSynchronization((Synchronization) theEObject, diagnostics, context);
        case ExtensionPackage.SYNCHRONIZATION_RULE:
            return validateSynchronizationRule((SynchronizationRule) theEObject, diagnostics, context);
        case ExtensionPackage.SYNCHRONIZATION_ENTRY:
            return validateSynchronizationEntry((SynchronizationEntry) theEObject, diagnostics, context);
        case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY:
            return validatePathSynchronizationEntry((PathSynchronizationEntry) theEObject, diagnostics, context);
        case ExtensionPackage.MINI_ICON:
            return validateMiniIcon((MiniIcon) theEObject, diagnostics, context);
            
        case ExtensionPackage.ALIAS:
            return validateAlias((Alias) theEObject, diagnostics, context);
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY:
            // The cast is only to Map.Entry<?, ?>, and validateAliasPropertyEntry then also needs the
            // entry to be an EObject.
            return validateAliasPropertyEntry((Map.Entry<?, ?>) theEObject, diagnostics, context);
        case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY:
            return validateAttributeToAliasMapEntry((Map.Entry<?, ?>) theEObject, diagnostics, context);
            
        case ExtensionPackage.LINK:
            return validateGolfModel((GolfObject) theEObject, diagnostics, context);
        case ExtensionPackage.PREFERENCES:
            return validatePreferences((Preferences) theEObject, diagnostics, context);
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY:
            return validatePreferencesPropertyEntry((Map.Entry<?, ?>) theEObject, diagnostics, context);
        case ExtensionPackage.URI:
            // A URI value always passes.
            return validateUri((URI) theEObject, diagnostics, context);
        default:
            // An unknown classifier ID counts as valid and adds no diagnostic.
            return true;
        }
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.Prunable <em>Prunable</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validatePrunable(final Prunable prunable, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(prunable, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.ExtraInfo <em>Extra Info</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     * @see #validateExtraInfoDetails(ExtraInfo, DiagnosticChain, Map)
     */
    public boolean validateExtraInfo(final ExtraInfo extraInfo, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // A containment cycle returns false at once, even when a diagnostics chain is given, and
        // no further check runs.
        if (!validate_NoCircularContainment(extraInfo, diagnostics, context)) return false;
        // With diagnostics null, the chain stops at the first failed check. With a chain, every
        // check still runs so all problems get reported. The &= keeps result false once any check
        // fails.
        boolean result = validate_EveryMultiplicityConforms(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryDataValueConforms(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryProxyResolves(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_UniqueID(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryKeyUnique(extraInfo, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(extraInfo, diagnostics, context);
        // The model's own content check runs last, so without a chain it is reached only when all
        // default constraints passed.
        if (result || diagnostics != null) result &= validateExtraInfoDetails(extraInfo, diagnostics, context);
        return result;
    }

    /**
     * Call the validation of specific constraints of a '{@link net.dalvavo.model.extension.ExtraInfo <em>Extra Info</em>}'.
     */
    public boolean validateExtraInfoDetails(final ExtraInfo extraInfo, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // The ExtraInfo's own result decides the last step of validateExtraInfo.
        return extraInfo.validateContent(diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.Hyperlink <em>Hyperlink</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateHyperlink(final Hyperlink hyperlink, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(hyperlink, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.Synchronization <em>Synchronization</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     * @see #validateSynchronizationDetails(Synchronization, DiagnosticChain, Map)
     */
    public boolean validateSynchronization(final Synchronization synchronization, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // This follows the same order and stopping rules as validateExtraInfo.
        if (!validate_NoCircularContainment(synchronization, diagnostics, context)) return false;
        boolean result = validate_EveryMultiplicityConforms(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryDataValueConforms(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryProxyResolves(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_UniqueID(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryKeyUnique(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(synchronization, diagnostics, context);
        if (result || diagnostics != null) result &= validateSynchronizationDetails(synchronization, diagnostics, context);
        return result;
    }

    /**
     * Call the Synchronization's validation.
     */
    public boolean validateSynchronizationDetails(final Synchronization synchronization,  final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // The Synchronization's own result decides the last step of validateSynchronization.
        return synchronization.validateSynchronization(diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.SynchronizationRule <em>Synchronization Rule</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateSynchronizationRule(final SynchronizationRule synchronizationRule, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(synchronizationRule, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.SynchronizationEntry <em>Synchronization Entry</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateSynchronizationEntry(final SynchronizationEntry synchronizationEntry, final DiagnosticChain diagnostics,final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(synchronizationEntry, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.PathSynchronizationEntry <em>Path Synchronization Entry</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     * @see #validatePathSynchronizationEntryPath(PathSynchronizationEntry, DiagnosticChain, Map)
     * @see #validatePathSynchronizationEntryTarget(PathSynchronizationEntry, DiagnosticChain, Map)
     */
    public boolean validatePathSynchronizationEntry(final PathSynchronizationEntry pathSynchronizationEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // This follows the same order and stopping rules as validateExtraInfo, with two model
        // checks at the end.
        if (!validate_NoCircularContainment(pathSynchronizationEntry, diagnostics, context)) return false;
        boolean result = validate_EveryMultiplicityConforms(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryDataValueConforms(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryReferenceIsContained(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryBidirectionalReferenceIsPaired(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryProxyResolves(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_UniqueID(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryKeyUnique(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validate_EveryMapEntryUnique(pathSynchronizationEntry, diagnostics, context);
        if (result || diagnostics != null) result &= validatePathSynchronizationEntryPath(pathSynchronizationEntry, diagnostics, context);
        // Without a chain, the target path is checked only if the source path check passed; with a
        // chain, both always run.
        if (result || diagnostics != null) result &= validatePathSynchronizationEntryTarget(pathSynchronizationEntry, diagnostics, context);
        return result;
    }

    /**
     * Call the PathSynchronizationEntry's validation of the path.
     */
    public boolean validatePathSynchronizationEntryPath(final PathSynchronizationEntry pathSynchronizationEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    	return pathSynchronizationEntry.validateSourcePath(diagnostics, context);
    }

    /**
     * Call the PathSynchronizationEntry's validation of the target.
     */
    public boolean validatePathSynchronizationEntryTarget(final PathSynchronizationEntry pathSynchronizationEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
    	return pathSynchronizationEntry.validateTargetPath(diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.MiniIcon <em>Mini Icon</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateMiniIcon(final MiniIcon miniIcon, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(miniIcon, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.Alias <em>Alias</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateAlias(final Alias alias,  final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(alias, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '<em>Alias Property Entry</em>'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateAliasPropertyEntry(final Map.Entry<?, ?> aliasPropertyEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // This throws ClassCastException if the entry is not also an EObject; the same holds for
        // the other entry validators.
        return validate_EveryDefaultConstraint((EObject)aliasPropertyEntry, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '<em>Attribute To Alias Map Entry</em>'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateAttributeToAliasMapEntry(final Map.Entry<?, ?> attributeToAliasMapEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint((EObject)attributeToAliasMapEntry, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '
     * {@link net.dalvavo.golf.model.GolfObject <em>Golf</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validateGolfModel(final GolfObject golf, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // GolfObject is cast to EObject because validate_EveryDefaultConstraint accepts only
        // EObjects.
        return validate_EveryDefaultConstraint((EObject)golf, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '{@link net.dalvavo.model.extension.Preferences <em>Preferences</em>}'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validatePreferences(final Preferences preferences, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint(preferences, diagnostics, context);
    }

    /**
     * Validates the default constraints of a '<em>Preferences Property Entry</em>'.
     * Implementation of the default constraint validation.
     * 
     * @see #validate_EveryDefaultConstraint(EObject, DiagnosticChain, Map)
     */
    public boolean validatePreferencesPropertyEntry(final Map.Entry<?, ?> preferencesPropertyEntry, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        return validate_EveryDefaultConstraint((EObject)preferencesPropertyEntry, diagnostics, context);
    }

    /**
     * Validates a '<em>Uri</em>'; every URI is accepted.
     */
    public boolean validateUri(final URI uri, final DiagnosticChain diagnostics, final Map<Object, Object> context) {
        // All arguments are ignored and nothing is added to diagnostics.
        return true;
    }

    /**
     * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
     */
    @Override
    public ResourceLocator getResourceLocator() {
        // Returns the inherited locator unchanged.
        return super.getResourceLocator();
    }

    /**
     * Reports a problem on the rule reference of a synchronization whose rule
     * is an unresolved proxy as a warning instead of an error.
     */
    @Override
    protected BasicDiagnostic createDiagnostic(int severity, String source, int code, String message, Object[] data, Object[] contextInfo, Map<Object, Object> context) {
    	// Only an unresolved proxy diagnostic from source org.eclipse.emf.ecore, whose context feature
    	// is SYNCHRONIZATION__RULE, is examined; every other diagnostic keeps its severity. The
    	// check relies on contextInfo[0] being the Synchronization that owns that feature.
    	if (EObjectValidator.DIAGNOSTIC_SOURCE.equals(source) && code == EOBJECT__EVERY_PROXY_RESOLVES && ObjectArrayHelper.getFeature(contextInfo) == ExtensionPackage.Literals.SYNCHRONIZATION__RULE) {
    		SynchronizationRule badSynchronizationRule = ((Synchronization) contextInfo[0]).getRule();
    		// A null rule, or one that has resolved, keeps the original severity; only a rule that
    		// is still a proxy is downgraded.
    		if (badSynchronizationRule != null && badSynchronizationRule.eIsProxy()) {
    			severity = Diagnostic.WARNING;
    		}
    	} 
    	// Message, code, data and context are passed through as given; only the severity may have
    	// changed.
    	return super.createDiagnostic(severity, source, code, message, data, contextInfo, context);
    }
}
