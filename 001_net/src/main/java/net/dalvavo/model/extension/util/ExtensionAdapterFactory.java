/*
 * Creates EMF adapters for objects of the extension package by running an ExtensionSwitch on the
 * target. Each case method forwards to a matching createXXX method, and the first non-null adapter
 * along the type's fallback chain becomes the result. Every createXXX here returns null, so this
 * class alone produces no adapter; overriding the createXXX methods is what makes it return one.
 * isFactoryForType limits the factory to the package object itself and to instances of the
 * package's classes.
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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * @see net.dalvavo.model.extension.ExtensionPackage
 * <!-- end-user-doc -->
 */
public class ExtensionAdapterFactory extends AdapterFactoryImpl {
    /**
     * <!-- begin-user-doc -->
     * The cached model package.
     * <!-- end-user-doc -->
     */
    protected static ExtensionPackage modelPackage;

    /**
     * <!-- begin-user-doc -->
     * Creates an instance of the adapter factory.
     * <!-- end-user-doc -->
     */
    public ExtensionAdapterFactory() {
        // The static cache is shared by all instances and filled only on the first construction;
        // before any instance exists it reads null.
        if (modelPackage == null) {
            modelPackage = ExtensionPackage.eINSTANCE;
        }
    }

    /**
     * <!-- begin-user-doc -->
     * Returns whether this factory is applicable for the type of the object.
     * <!-- end-user-doc -->
     */
    @Override
    public boolean isFactoryForType(Object object) {
        // The package object itself counts as a supported type.
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            // Compares the package by identity, so an instance of a class from any other package
            // gives false.
            return ((EObject)object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * <!-- begin-user-doc -->
     * Instantiate an adapter for the target.
     * <!-- end-user-doc -->
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        // The target must be an EObject, or the cast fails. Example: an ExtraInfo tries
        // caseExtraInfo, then casePrunable, then defaultCase; with every createXXX returning null,
        // the adapter is null.
        return this.modelSwitch.doSwitch((EObject) target);
    }

    /**
     * <!-- begin-user-doc -->
     * The switch that delegates to the <code>createXXX</code> methods.
     * <!-- end-user-doc -->
     */
    protected ExtensionSwitch<Adapter> modelSwitch =
        new ExtensionSwitch<Adapter>() {
            // Reached for a Prunable and also as the fallback for ExtraInfo and Alias.
            @Override
            public Adapter casePrunable(Prunable object) {
                return createPrunableAdapter();
            }

            // A null here lets the switch go on to casePrunable.
            @Override
            public Adapter caseExtraInfo(ExtraInfo object) {
                return createExtraInfoAdapter();
            }

            // A null here lets the switch go on to caseIHyperlink.
            @Override
            public Adapter caseHyperlink(Hyperlink object) {
                return createHyperlinkAdapter();
            }

            // A null here lets the switch go on to casePrunable, as for ExtraInfo.
            @Override
            public Adapter caseAlias(Alias object) {
                return createAliasAdapter();
            }

            // Alias entries and preference entries share the Map.Entry<String, String> type; only
            // the classifier ID chosen in the switch tells these two cases apart.
            @Override
            public Adapter caseAliasEntry(
                    Map.Entry<String, String> object) {
                return createAliasEntryAdapter();
            }

            @Override
            public Adapter caseEAttributeToAliasMapEntry(Map.Entry<EAttribute, Alias> object) {
                return createEAttributeToAliasMapEntryAdapter();
            }

            // Reached for an IHyperlink and as the fallback for Hyperlink.
            @Override
            public Adapter caseIHyperlink(IHyperlink object) {
                return createIHyperlinkAdapter();
            }

            @Override
            public Adapter casePreferences(Preferences object) {
                return createPreferencesAdapter();
            }

            // Reached only for classifier ID 8, never for alias entries, despite the same
            // parameter type.
            @Override
            public Adapter casePreferenceEntry(
                    Map.Entry<String, String> object) {
                return createPreferenceEntryAdapter();
            }

            // The last step of every branch and the only step for unlisted classifier IDs.
            @Override
            public Adapter defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };


    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.model.extension.Prunable <em>Prunable</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.model.extension.Prunable
     */
    public Adapter createPrunableAdapter() {
        // Returning null lets the switch fall through to defaultCase, unless a subclass returns an
        // adapter.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.model.extension.ExtraInfo <em>Extra Info</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.model.extension.ExtraInfo
     */
    public Adapter createExtraInfoAdapter() {
        // A non-null adapter here would keep the Prunable adapter from being tried for an
        // ExtraInfo.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.model.extension.Hyperlink <em>Hyperlink</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.model.extension.Hyperlink
     */
    public Adapter createHyperlinkAdapter() {
        // A non-null adapter here would keep the IHyperlink adapter from being tried for a
        // Hyperlink.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.model.extension.Alias <em>Alias</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.model.extension.Alias
     */
    public Adapter createAliasAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Alias Entry</em>}'.
     * <!-- end-user-doc -->
     * @see java.util.Map.Entry
     */
    public Adapter createAliasEntryAdapter() {
        // Applies to alias entries only; preference entries have their own method below.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.golf.model.IHyperlink <em>IHyperlink</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.golf.model.IHyperlink
     */
    public Adapter createIHyperlinkAdapter() {
        // Serves both plain IHyperlink objects and Hyperlink objects whose own method returned
        // null.
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link net.dalvavo.model.extension.Preferences <em>Preferences</em>}'.
     * <!-- end-user-doc -->
     * @see net.dalvavo.model.extension.Preferences
     */
    public Adapter createPreferencesAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>Preference Entry</em>}'.
     * <!-- end-user-doc -->
     * @see java.util.Map.Entry
     */
    public Adapter createPreferenceEntryAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for an object of class '{@link java.util.Map.Entry <em>EAttribute To Alias Map Entry</em>}'.
     * <!-- end-user-doc -->
     * @see java.util.Map.Entry
     */
    public Adapter createEAttributeToAliasMapEntryAdapter() {
        return null;
    }

    /**
     * <!-- begin-user-doc -->
     * Creates a new adapter for the default case.
     * <!-- end-user-doc -->
     */
    public Adapter createEObjectAdapter() {
        // Reached for every object whose typed methods all returned null.
        return null;
    }

}
