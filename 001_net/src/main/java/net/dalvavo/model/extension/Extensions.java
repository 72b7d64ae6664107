/*
 * Static accessors for the typed objects kept in an object's extension contents: an ExtraInfo
 * holding a definition, aliases and hyperlinks, and Preferences. Each lookup scans
 * ExtensionAdapter.getContents, so reading never creates an extension, and the create flags decide
 * whether missing objects are made. Readers return null or empty lists when nothing exists, while
 * setters create what they need.
 */
package net.dalvavo.model.extension;

import java.util.Objects;

import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;

/**
 * Accessors for the extension contents of an {@link EObject}.
 */
public class Extensions {

    /**
     *
     * @return the {@link ExtraInfo} of the {@linkplain ExtensionAdapter#getContents(EObject)
     *         contents} of the extension of {@code eObject}, created if not
     *         found.
     */
    public static ExtraInfo getExtraInfo(EObject eObject) {
        // Defaults to creating, so the result is never null.
        return getExtraInfo(eObject, true);
    }

    /**
     *
     * @param create
     * @return the {@link ExtraInfo} of the {@linkplain ExtensionAdapter#getContents(EObject)
     *         contents} of the extension of {@code eObject}, or a new one
     *         {@linkplain ExtraInfo#setOwner(EObject) owned} by {@code eObject}
     *         if {@code create} is {@code true}, else {@code null} if no
     *         {@link ExtraInfo} was found.
     */
    public static ExtraInfo getExtraInfo(EObject eObject, boolean create) {
        // The first ExtraInfo among the contents is returned.
        for (EObject content : ExtensionAdapter.getContents(eObject)) {
            if (content instanceof ExtraInfo) {
                return (ExtraInfo)content;
            }
        }
        if (create) {
            // The new ExtraInfo is not added to the contents here but given eObject through
            // setOwner, unlike getPreferences, which adds its new object to the contents.
            ExtraInfo extraInfo = ExtensionFactory.INSTANCE.createExtraInfo();
            extraInfo.setOwner(eObject);
            return extraInfo;
        }
        return null;
    }

    public static String getDefinition(EObject eObject) {
        // Reads without creating; no ExtraInfo gives null.
        ExtraInfo extraInfo = getExtraInfo(eObject, false);
        return extraInfo != null
                ? extraInfo.getDefinition()
                : null;
    }

    public static void setDefinition(EObject eObject, String newDefinition) {
        // Creates the ExtraInfo if absent, even when the new definition is null.
        getExtraInfo(eObject, true).setDefinition(newDefinition);
    }

    public static boolean isAliasable(Object object) {
        // Anything that is not an attribute, null included, is not aliasable.
        return (object instanceof EAttribute)
                && isAliasable((EAttribute)object);
    }

    protected static boolean isAliasable(EAttribute attribute) {
        EClassifier eType = attribute.getEType();
        // Example: a single-valued attribute typed String is aliasable; a many-valued String
        // attribute, or one with no type, is not.
        return (eType != null)
                && (eType.getInstanceClass() == String.class)
                && !attribute.isMany();
    }

    /**
     * Gets the {@link Alias} of an attribute of an object.
     *
     * @param eObject
     * @param eAttribute
     * @param create
     * @return the alias, created if missing and {@code create} is
     *         {@code true}, otherwise {@code null} if not found
     */
    public static Alias getAlias(EObject eObject, EAttribute eAttribute, boolean create) {
        ExtraInfo extraInfo = getExtraInfo(eObject, create);
        // When not creating, the aliases map is consulted only if eIsSet reports it set; otherwise
        // null comes back without touching it.
        if (extraInfo != null
                && (create
                        || extraInfo.eIsSet(ExtensionPackage.Literals.EXTRA_INFO__ALIASES))) {
            EMap<EAttribute, Alias> eMap = extraInfo.getAliases();
            Alias alias = eMap.get(eAttribute);
            // A new Alias is stored under the attribute before being returned, so a second call
            // finds it.
            if ((alias == null) && create) {
                alias = ExtensionFactory.INSTANCE.createAlias();
                eMap.put(eAttribute, alias);
            }
            return alias;
        }
        return null;
    }

    /**
     * 
     * @param eObject
     * @param eAttribute a {@link #isAliasable(EAttribute) aliasable} feature
     * @param key a non-{@code null} context identifier
     * @return the alias, or {@code null}
     */
    public static String getAlias(EObject eObject, EAttribute eAttribute, String key) {
        // The key is checked before any lookup, so a null key fails even when no alias exists.
        Objects.requireNonNull(key, "key"); //$NON-NLS-1$
        ExtraInfo extraInfo = getExtraInfo(eObject, false);
        if (extraInfo != null
                && extraInfo.eIsSet(ExtensionPackage.Literals.EXTRA_INFO__ALIASES)) {
            EMap<EAttribute, Alias> aliases = extraInfo.getAliases();
            Alias alias = aliases.get(eAttribute);
            // Entries are read only when set; a key with no entry gives null.
            if (alias != null
                    && alias.eIsSet(ExtensionPackage.Literals.ALIAS__PROPERTIES)) {
                return alias.getProperties().get(key);
            }
        }
        return null;
    }

    /**
     * Sets an alias of an {@link #isAliasable(EAttribute) aliasable}
     * feature in a given context.
     *
     * @param eObject
     *            the object containing the aliasable feature
     * @param eAttribute
     *            the aliasable feature
     * @param key
     *            the context in which the new alias will be set
     * @param value
     *            the new alias
     */
    public static void setAlias(EObject eObject, EAttribute eAttribute, String key, String value) {
        Objects.requireNonNull(key, "key"); //$NON-NLS-1$
        // Both arguments are checked before anything is created, so a rejected call leaves no new
        // ExtraInfo or Alias behind.
        Objects.requireNonNull(value, "value"); //$NON-NLS-1$
        Alias alias = getAlias(eObject, eAttribute, true);
        alias.getProperties().put(key, value);
    }

    /**
     * 
     * @param eObject
     * @return a non-modifiable list of the {@link Hyperlink}s of {@code eObject},
     *         empty if it has no extra info
     */
    public static EList<Hyperlink> getHyperlinks(EObject eObject) {
        return getHyperlinks(eObject, false);
    }

    /**
     * 
     * @param eObject
     * @param create if {@code true}, the extra information of {@code eObject}
     *            is {@linkplain #getExtraInfo(EObject, boolean) created} if
     *            missing and the modifiable list is returned, otherwise a
     *            non-modifiable {@link EList} is returned
     * @return the {@link Hyperlink}s of {@code eObject}
     */
    public static EList<Hyperlink> getHyperlinks(EObject eObject, boolean create) {
        ExtraInfo extraInfo = getExtraInfo(eObject, create);
        // Without create and without an ExtraInfo, the immutable empty list is returned.
        if (extraInfo == null) {
            return ECollections.emptyEList();
        }

        EList<Hyperlink> hyperlinks = extraInfo.getHyperlinks();
        // Only the create path hands out the live list; otherwise callers get a read-only view of
        // it.
        return create
                ? hyperlinks
                : ECollections.unmodifiableEList(hyperlinks);
    }

    /**
     * Gets the {@link Preferences} of an {@link EObject} instance.
     * 
     * @param eObject an {@link EObject}
     * @param create if {@code false}, {@code null} is returned when no
     *            {@link Preferences} exist yet
     */
    public static Preferences getPreferences(EObject eObject, boolean create) {
        EList<EObject> contents = ExtensionAdapter.getContents(eObject);
        for (EObject content : contents) {
            if (content instanceof Preferences) {
                return (Preferences)content;
            }
        }
        if (create) {
            Preferences preferences = ExtensionFactory.INSTANCE.createPreferences();
            // Adding through the contents view creates the extension if needed, so the new
            // Preferences is stored at once.
            contents.add(preferences);
            return preferences;
        }
        return null;
    }

}
