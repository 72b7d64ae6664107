/*
 * Dispatches an extension-model object to typed caseXXX methods and returns the first non-null
 * result. doSwitch(int, EObject) picks a branch by classifier ID, casts the object to that type,
 * and tries its own case, then a supertype case where one exists, then defaultCase. The inherited
 * doSwitch(EObject) reaches this branch only for classes whose package passes isSwitchFor. Every
 * case here returns null, so a plain instance yields null for any object; a subclass gives the
 * switch meaning by overriding cases, as ExtensionAdapterFactory does.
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

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.Switch;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see net.dalvavo.model.extension.ExtensionPackage
 * <!-- end-user-doc -->
 */
public class ExtensionSwitch<T> extends Switch<T> {
    /**
     * <!-- begin-user-doc -->
     * The cached model package
     * <!-- end-user-doc -->
     */
    protected static ExtensionPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the switch.
     * <!-- end-user-doc -->
     */
    public ExtensionSwitch() {
        // The static cache is shared with all switches and filled by the first constructor call.
        if (modelPackage == null) {
            modelPackage = ExtensionPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Checks whether this is a switch for the given package.
     * <!-- end-user-doc -->
     */
    @Override
    protected boolean isSwitchFor(EPackage ePackage) {
        // Identity test against the cached package; any instance has already filled the cache in
        // its constructor.
        return ePackage == modelPackage;
    }

    /**
     * <!-- begin-user-doc -->
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
     * <!-- end-user-doc -->
     */
    @Override
    protected T doSwitch(int classifierID, EObject theEObject) {
        // classifierID comes from the object's EClass, so these numbers must equal
        // ExtensionPackage's classifier IDs, or an object would be cast to the wrong type.
        switch (classifierID) {
            // Prunable has no supertype case, so a null result goes straight to defaultCase.
            case 0: { // Prunable
                Prunable prunable = (Prunable) theEObject;
                T result = casePrunable(prunable);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // ExtraInfo falls back to casePrunable. For example, a switch that overrides only
            // casePrunable still returns its value for an ExtraInfo.
            case 1: { // Extra Info
                ExtraInfo extraInfo = (ExtraInfo) theEObject;
                T result = caseExtraInfo(extraInfo);
                if (result == null) result = casePrunable(extraInfo);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Hyperlink falls back to caseIHyperlink before defaultCase.
            case 2: { // Hyperlink
                Hyperlink hyperlink = (Hyperlink) theEObject;
                T result = caseHyperlink(hyperlink);
                if (result == null) result = caseIHyperlink(hyperlink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Alias falls back to casePrunable, the same chain as ExtraInfo.
            case 3: { // Alias
                Alias alias = (Alias) theEObject;
                T result = caseAlias(alias);
                if (result == null) result = casePrunable(alias);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // The cast only checks that the object is a Map.Entry; Java cannot confirm the String
            // key and value types at run time, hence the suppression.
            case 4: { // Alias Entry
                @SuppressWarnings("unchecked")
                Map.Entry<String, String> aliasEntry = (Map.Entry<String, String>)theEObject;
                T result = caseAliasEntry(aliasEntry);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Same unchecked cast; EAttribute keys and Alias values are taken on trust from the
            // classifier ID.
            case 5: { // EAttribute To Alias Map Entry
                @SuppressWarnings("unchecked")
                Map.Entry<EAttribute, Alias> eAttributeToAliasMapEntry = (Map.Entry<EAttribute, Alias>)theEObject;
                T result = caseEAttributeToAliasMapEntry(eAttributeToAliasMapEntry);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Reached when the object's class is IHyperlink itself, not Hyperlink.
            case 6: { // IHyperlink
                IHyperlink iHyperlink = (IHyperlink)theEObject;
                T result = caseIHyperlink(iHyperlink);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Preferences has no supertype case.
            case 7: { // Preferences
                Preferences preferences = (Preferences)theEObject;
                T result = casePreferences(preferences);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // Shares the entry type with Alias Entry, so overriding caseAliasEntry does not affect
            // preference entries.
            case 8: { // Preference Entry
                @SuppressWarnings("unchecked")
                Map.Entry<String, String> preferenceEntry = (Map.Entry<String, String>)theEObject;
                T result = casePreferenceEntry(preferenceEntry);
                if (result == null) result = defaultCase(theEObject);
                return result;
            }
            // IDs outside 0 to 8 get only defaultCase.
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Prunable'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Prunable'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T casePrunable(Prunable object) {
        // Called for classifier IDs 0, 1 and 3; for IDs 1 and 3 only after their own case returned
        // null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Extra Info'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Extra Info'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseExtraInfo(ExtraInfo object) {
        // Called only for ID 1; a non-null value here keeps casePrunable from being tried.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Hyperlink'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Hyperlink'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseHyperlink(Hyperlink object) {
        // Called only for ID 2; a non-null value here keeps caseIHyperlink from being tried.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Alias'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Alias'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseAlias(Alias object) {
        // Called only for ID 3, before casePrunable.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Alias Entry'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Alias Entry'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseAliasEntry(Map.Entry<String, String> object) {
        // Called only for ID 4.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'IHyperlink'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'IHyperlink'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseIHyperlink(IHyperlink object) {
        // Called for ID 6 directly and for ID 2 as the fallback after caseHyperlink.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Preferences'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Preferences'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T casePreferences(Preferences object) {
        // Called only for ID 7.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'Preference Entry'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'Preference Entry'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T casePreferenceEntry(Map.Entry<String, String> object) {
        // Called only for ID 8.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object
     * as an instance of 'EAttribute To Alias Map Entry'.
     * This implementation returns null; returning
     * a non-null result will terminate the switch.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of 'EAttribute To Alias Map Entry'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */
    public T caseEAttributeToAliasMapEntry(
        Map.Entry<EAttribute, Alias> object) {
        // Called only for ID 5.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
     * This implementation returns null;
     * returning a non-null result will terminate the switch, but this is the last case anyway.
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject)
     * <!-- end-user-doc -->
     */

    public T defaultCase(EObject object) {
        // Called last in every branch and for unknown IDs; a non-null value here becomes the
        // result even when every typed case returned null.
        return null;
    }

}
