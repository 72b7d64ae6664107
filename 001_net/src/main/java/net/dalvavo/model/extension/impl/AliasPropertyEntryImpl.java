/*
 * Represents one key/value pair of an EcoreEMap with string keys and values, stored as an EMF
 * object so the map's entries can be contained, notified and read reflectively. The typed
 * accessors hold the data, and the Map.Entry-style methods getKey, setKey, getValue, setValue and
 * replaceValue delegate to them, so every change sends the same SET notification. getHash and
 * setHash hold a cached key hash for the map, and getEMap finds the owning map through this
 * entry's container.
 */
package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An EcoreEMap entry with a String key and a String value. Both default to
 * null.
 */
public class AliasPropertyEntryImpl extends MinimalEObjectImpl.Container implements
        BasicEMap.Entry<String, String> {

    protected static final String KEY_DEFAULT = null;

    protected String key = KEY_DEFAULT;

    protected static final String VALUE_DEFAULT = null;

    protected String value = VALUE_DEFAULT;

    /**
     * Cached hash of the key; -1 means not yet computed, and getHash fills it on first use.
     */
    protected int hash = -1;

    protected AliasPropertyEntryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.ALIAS_PROPERTY_ENTRY;
    }

    public String getTypedKey() {
        return key;
    }

    public void setTypedKey(String newKey) {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired()) {
            // The notification carries the key from before the assignment and the new key, whether
            // or not they differ.
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.ALIAS_PROPERTY_ENTRY__KEY, oldKey, key));
        }
    }

    public String getTypedValue() {
        return value;
    }

    public void setTypedValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.ALIAS_PROPERTY_ENTRY__VALUE, oldValue, value));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        // Feature IDs here are those of the alias property entry class returned by eStaticClass.
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__KEY:
            return getTypedKey();
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__VALUE:
            return getTypedValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__KEY:
            // A non-String value fails the cast with ClassCastException before the key changes.
            setTypedKey((String) newValue);
            return;
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__VALUE:
            setTypedValue((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__KEY:
            // Unset goes through the setter, so a SET notification to null is sent.
            setTypedKey(KEY_DEFAULT);
            return;
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__VALUE:
            setTypedValue(VALUE_DEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__KEY:
            // With a null default, set means non-null, so an empty key "" still counts as set.
            return KEY_DEFAULT == null ? key != null : !KEY_DEFAULT.equals(key);
        case ExtensionPackage.ALIAS_PROPERTY_ENTRY__VALUE:
            return VALUE_DEFAULT == null ? value != null : !VALUE_DEFAULT.equals(value);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is printed by the superclass alone, without key and value.
        if (eIsProxy())
            return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        result.append(" (key: ");
        result.append(key);
        result.append(", value: ");
        result.append(value);
        result.append(')');
        return result.toString();
    }

    public int getHash() {
        // The hash is taken from the key once and then reused, with a null key hashing to 0;
        // setTypedKey does not touch this field, so only setHash replaces a computed value.
        if (hash == -1) {
            Object theKey = getKey();
            hash = (theKey == null ? 0 : theKey.hashCode());
        }
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    public String getKey() {
        return getTypedKey();
    }

    public void setKey(String key) {
        setTypedKey(key);
    }

    public String getValue() {
        return getTypedValue();
    }

    public String replaceValue(String value) {
        // Returns the value held before the change, as Map.Entry.setValue expects; replacing "x"
        // with "y" returns "x".
        String oldValue = getValue();
        setTypedValue(value);
        return oldValue;
    }

    public EMap<String, String> getEMap() {
        // Without a container there is no map and null is returned; otherwise the map is the
        // container's value for the feature that contains this entry.
        EObject eContainer = eContainer();
        return eContainer == null ? null : (EMap<String, String>) eContainer
                .eGet(eContainmentFeature());
    }

    /**
     * Map.Entry setter.
     */
    public String setValue(String value) {
        // Same path as replaceValue, so a notification is sent and the previous value is returned.
        return replaceValue(value);
    }

}
