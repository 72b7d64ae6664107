/*
 * Represents one String-to-String entry of an EMF map as an EObject with a key attribute and a
 * value attribute, so an EcoreEMap can hold it as a contained element. The
 * typed getters and setters hold the data and fire SET notifications, and the Map.Entry-style
 * getKey, setKey, getValue and setValue delegate to them. A lazily computed hash of the key is
 * cached for the map's lookups, and getEMap finds the enclosing map by asking the container for
 * the feature that contains this entry.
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

public class PreferenceEntryImpl extends MinimalEObjectImpl.Container implements BasicEMap.Entry<String, String> {

    /**
     * The default value of the '{@link #getTypedKey() <em>Key</em>}' attribute.
     *
     * @see #getTypedKey()
     */
    protected static final String KEY_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTypedKey() <em>Key</em>}' attribute.
     *
     * @see #getTypedKey()
     */
    protected String key = KEY_EDEFAULT;

    /**
     * The default value of the '{@link #getTypedValue() <em>Value</em>}' attribute.
     *
     * @see #getTypedValue()
     */
    protected static final String VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getTypedValue() <em>Value</em>}' attribute.
     *
     * @see #getTypedValue()
     */
    protected String value = VALUE_EDEFAULT;

    protected PreferenceEntryImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.PREFERENCES_PROPERTY_ENTRY;
    }

    public String getTypedKey() {
        return key;
    }

    /**
     * Changing the key does not reset the cached hash; the hash field keeps its old value until
     * setHash is called.
     */
    public void setTypedKey(String newKey) {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY, oldKey, key));
        }
    }

    public String getTypedValue() {
        return value;
    }

    public void setTypedValue(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE, oldValue, value));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // Both features are plain attributes, so resolve and coreType make no difference here.
        switch (featureID) {
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY:
            return getTypedKey();
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE:
            return getTypedValue();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY:
            setTypedKey((String) newValue);
            return;
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE:
            setTypedValue((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    /**
     * Unsetting writes null back through the typed setters, so listeners receive a SET
     * notification with null as the new value.
     */
    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY:
            setTypedKey(KEY_EDEFAULT);
            return;
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE:
            setTypedValue(VALUE_EDEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    /**
     * Both defaults are null, so a feature is set exactly when its field is non-null; an empty
     * string counts as set.
     */
    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY:
            return KEY_EDEFAULT == null ? key != null : !KEY_EDEFAULT.equals(key);
        case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE:
            return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }

        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (key: ");
        result.append(key);
        result.append(", value: ");
        result.append(value);
        result.append(')');
        return result.toString();
    }

    /**
     * Cached key hash; -1 marks it as not yet computed.
     */
    protected int hash = -1;

    /**
     * The cached hash value for the key.
     *
     * @return the cached hash value for the key.
     * @see #setHash
     */
    public int getHash() {
        if (hash == -1) {
            String theKey = getKey();
            // A null key hashes to 0, otherwise String.hashCode is used, e.g. key "abc" gives
            // 96354; a key whose hashCode is itself -1 is recomputed on every call.
            hash = theKey == null ? 0 : theKey.hashCode();
        }
        return hash;
    }

    /**
     * Sets the cached hash value for the key.
     *
     * @param hash the new cached hash value for the key.
     * @see #getHash
     */
    public void setHash(int hash) {
        // Lets the owning map install a hash it has already computed; any value other than -1 is
        // then returned unchanged by getHash.
        this.hash = hash;
    }

    /**
     * Returns the key of this map entry.
     *
     * @return the key of this map entry.
     * @see #setKey
     */
    public String getKey() {
        return getTypedKey();
    }

    /**
     * Sets the key of this map entry.
     *
     * @param key the new key of this map entry.
     * @see #getKey
     */
    public void setKey(String key) {
        setTypedKey(key);
    }

    /**
     * Returns the value of this map entry.
     *
     * @return the value of this map entry.
     * @see #setValue
     */
    public String getValue() {
        return getTypedValue();
    }

    /**
     * Sets the value of this map entry.
     *
     * @param value the new value of this map entry.
     * @see #getValue
     */
    public String setValue(String value) {
        // Follows the Map.Entry contract: the previous value is returned after the new one is
        // stored.
        String oldValue = getValue();
        setTypedValue(value);
        return oldValue;
    }

    /**
     * Returns the EMap containing this entry.
     *
     * @return the EMap containing this entry.
     */
    public EMap<String, String> getEMap() {
        final EObject container = eContainer();
        // Returns null when the entry is not contained; otherwise reads the containing feature
        // from the container and casts it to an EMap.
        return container == null ? null : (EMap<String, String>) container.eGet(eContainmentFeature());
    }

} // PreferenceEntryImpl
