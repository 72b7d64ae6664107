package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An EcoreEMap entry with String key (feature 0) and String value (feature 1). Both default to
 * null.
 */
public class StringMapEntry2 extends MinimalEObjectImpl.Container implements
        BasicEMap.Entry<String, String> {

    protected static final String KEY_DEFAULT = null;

    protected String key = KEY_DEFAULT;

    protected static final String VALUE_DEFAULT = null;

    protected String value = VALUE_DEFAULT;

    /**
     * -1 means the hash has not been computed yet. getHash fills it from the key on first use.
     */
    protected int hash = -1;

    protected StringMapEntry2() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.ALIAS_PROPERTY_ENTRY;
    }

    public String getKeyField() {
        return key;
    }

    public void setKeyField(String newKey) {
        String oldKey = key;
        key = newKey;
        if (eNotificationRequired()) {
            // Event type 1 is Notification.SET. The third argument is the feature ID, 0 for the
            // key and 1 for the value.
            eNotify(new ENotificationImpl(this, 1, 0, oldKey, key));
        }
    }

    public String getValueField() {
        return value;
    }

    public void setValueField(String newValue) {
        String oldValue = value;
        value = newValue;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, 1, 1, oldValue, value));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            return getKeyField();
        case 1:
            return getValueField();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setKeyField((String) newValue);
            return;
        case 1:
            setValueField((String) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setKeyField(KEY_DEFAULT);
            return;
        case 1:
            setValueField(VALUE_DEFAULT);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            // With a null default, the key counts as set whenever it is non-null, including the
            // empty string.
            return KEY_DEFAULT == null ? key != null : !KEY_DEFAULT.equals(key);
        case 1:
            return VALUE_DEFAULT == null ? value != null : !VALUE_DEFAULT.equals(value);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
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
        // A null key hashes to 0 and key "a" caches 97. A key whose hashCode is -1 is hashed again
        // on every call.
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
        return getKeyField();
    }

    public void setKey(String key) {
        setKeyField(key);
    }

    public String getValue() {
        return getValueField();
    }

    public String replaceValue(String value) {
        String oldValue = getValue();
        setValueField(value);
        return oldValue;
    }

    /**
     * The owning map is the container's value for the containment feature. It is null while the
     * entry is detached.
     */
    public EMap<String, String> getOwnerMap() {
        EObject eContainer = eContainer();
        return eContainer == null ? null : (EMap<String, String>) eContainer
                .eGet(eContainmentFeature());
    }

    /**
     * Map.Entry setter.
     */
    public String setValue(String value) {
        return replaceValue(value);
    }

}
