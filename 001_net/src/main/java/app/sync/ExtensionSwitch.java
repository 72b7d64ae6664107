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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch.
 * 
 * @see ExtensionPackage
 */
public class ExtensionSwitch<T> extends Switch<T> {
	/**
	 * The cached model package
	 */
	protected static ExtensionPackage extensionPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public ExtensionSwitch() {
		// Every constructor call stores the same ExtensionPackage.eINSTANCE, so the static field
		// holds one value once any switch exists.
		if (extensionPackage == null) {
			extensionPackage = ExtensionPackage.eINSTANCE;
		}
	}

	/**
	 * Checks whether this is a suitable switch target.
	 * 
	 * @param ePackage
	 *            the package in question.
	 * @return whether this is a suitable target for the switch.
	 */
	@Override
	protected boolean isSwitchFor(EPackage ePackage) {
		// Identity comparison. For an object whose class is in another package, the inherited EMF
		// doSwitch walks that class's first supertypes instead, and ends in defaultCase if none is
		// in this package.
		return ePackage == extensionPackage;
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result.
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	@Override
	protected T doSwitch(int classifierID, EObject theEObject) {
		// classifier IDs of the extension package
		switch (classifierID) {
		// Each case must be the ID of the class it casts to, or the cast throws
		// ClassCastException. A case tries the object's own case method, then those of its
		// supertypes in this package, then defaultCase, and stops at the first non-null result.
		case ExtensionPackage.PRUNABLE: {
			Prunable prunable = (Prunable) theEObject;
			T result = casePrunable(prunable);
			// Prunable has no supertype here, so a null result goes straight to defaultCase.
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.EXTRA_INFO: {
			ExtraInfo extraInfo = (ExtraInfo) theEObject;
			T result = caseExtraInfo(extraInfo);
			// An ExtraInfo is also a Prunable, so casePrunable gets a chance before defaultCase.
			if (result == null)
				result = casePrunable(extraInfo);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.HYPERLINK: {
			Hyperlink hyperlink = (Hyperlink) theEObject;
			T result = caseHyperlink(hyperlink);
			// Hyperlink falls back to caseGolf, so an override of caseGolf also receives Hyperlink
			// objects.
			if (result == null)
				result = caseGolf(hyperlink);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.SYNCHRONIZATION: {
			Synchronization synchronization = (Synchronization) theEObject;
			T result = caseSynchronization(synchronization);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.SYNCHRONIZATION_RULE: {
			SynchronizationRule synchronizationRule = (SynchronizationRule) theEObject;
			T result = caseSynchronizationRule(synchronizationRule);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.SYNCHRONIZATION_ENTRY: {
			SynchronizationEntry synchronizationEntry = (SynchronizationEntry) theEObject;
			T result = caseSynchronizationEntry(synchronizationEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY: {
			PathSynchronizationEntry pathSynchronizationEntry = (PathSynchronizationEntry) theEObject;
			T result = casePathSynchronizationEntry(pathSynchronizationEntry);
			// PathSynchronizationEntry falls back to caseSynchronizationEntry, so an override
			// there also sees these objects.
			if (result == null)
				result = caseSynchronizationEntry(pathSynchronizationEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.MINI_ICON: {
			MiniIcon miniIcon = (MiniIcon) theEObject;
			T result = caseMiniIcon(miniIcon);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.ALIAS: {
			Alias alias = (Alias) theEObject;
			T result = caseAlias(alias);
			// Alias shares the Prunable fallback with ExtraInfo.
			if (result == null)
				result = casePrunable(alias);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.ALIAS_PROPERTY_ENTRY: {
			// The generic types are erased, so the cast checks only that the object is a
			// Map.Entry, not its key or value types.
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> aliasPropertyEntry = (Map.Entry<String, String>) theEObject;
			T result = caseAliasPropertyEntry(aliasPropertyEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY: {
			@SuppressWarnings("unchecked")
			Map.Entry<EAttribute, Alias> attributeToAliasMapEntry = (Map.Entry<EAttribute, Alias>) theEObject;
			T result = caseAttributeToAliasMapEntry(attributeToAliasMapEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.LINK: {
			GolfObject golf = (GolfObject) theEObject;
			T result = caseGolf(golf);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.PREFERENCES: {
			Preferences preferences = (Preferences) theEObject;
			T result = casePreferences(preferences);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY: {
			// This is the same Map.Entry<String, String> type as ALIAS_PROPERTY_ENTRY. Only the classifier ID
			// sends it to casePreferencesPropertyEntry instead of caseAliasPropertyEntry.
			@SuppressWarnings("unchecked")
			Map.Entry<String, String> preferencesPropertyEntry = (Map.Entry<String, String>) theEObject;
			T result = casePreferencesPropertyEntry(preferencesPropertyEntry);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			// Any other ID gets defaultCase only.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.Prunable <em>Prunable</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Prunable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePrunable(Prunable object) {
		// A non-null result here also ends the switch for ExtraInfo and Alias objects whose own
		// case returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.ExtraInfo <em>Extra Info</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Extra Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseExtraInfo(ExtraInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.Hyperlink <em>Hyperlink</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Hyperlink</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseHyperlink(Hyperlink object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.Synchronization <em>Synchronization</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Synchronization</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSynchronization(Synchronization object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.SynchronizationRule <em>Synchronization Rule</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Synchronization Rule</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSynchronizationRule(SynchronizationRule object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.SynchronizationEntry <em>Synchronization Entry</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Synchronization Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseSynchronizationEntry(SynchronizationEntry object) {
		// A non-null result here also ends the switch for PathSynchronizationEntry objects whose
		// own case returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.PathSynchronizationEntry <em>Path Synchronization Entry</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Path Synchronization Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePathSynchronizationEntry(PathSynchronizationEntry object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.MiniIcon <em>Mini Icon</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Mini Icon</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseMiniIcon(MiniIcon object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.Alias <em>Alias</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Alias</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAlias(Alias object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link java.util.Map.Entry <em>Alias Property Entry</em>}'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Alias Property Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAliasPropertyEntry(Map.Entry<String, String> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link java.util.Map.Entry <em>Attribute To Alias Map Entry</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Attribute To Alias Map Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseAttributeToAliasMapEntry(Map.Entry<EAttribute, Alias> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '{@link net.dalvavo.golf.model.GolfObject <em>Golf</em>}'.
	 * This implementation returns null; returning a non-null result will
	 * terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Golf</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T caseGolf(GolfObject object) {
		// A non-null result here also ends the switch for Hyperlink objects whose own case
		// returned null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link net.dalvavo.model.extension.Preferences <em>Preferences</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Preferences</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePreferences(Preferences object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link java.util.Map.Entry <em>Preferences Property Entry</em>}'.
	 * This implementation returns null; returning a
	 * non-null result will terminate the switch.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Preferences Property Entry</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T casePreferencesPropertyEntry(Map.Entry<String, String> object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. This implementation returns
	 * null; returning a non-null result will terminate the switch, but this is
	 * the last case anyway.
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public T defaultCase(EObject object) {
		// This value is the switch result whenever every earlier case returned null.
		return null;
	}

} // ExtensionSwitch
