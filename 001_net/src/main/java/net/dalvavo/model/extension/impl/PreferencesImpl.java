/*
 * Holds string-valued preferences in a lazily created map of PreferenceEntryImpl entries and
 * answers typed reads by converting the stored strings through EMF data types. Every getter first
 * calls getString, which looks in this object's map and then up the parent chain until a non-null
 * value is found. The typed getters then pass that string to convertOrDefault, which returns a
 * default when the string is null or cannot be converted. Puts turn the value into a string and
 * write only to this object's own map, never to a parent, and eInvoke maps the model's operation
 * IDs onto these methods.
 */
package net.dalvavo.model.extension.impl;

import java.lang.reflect.InvocationTargetException;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.Preferences;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * String preferences kept in an EMap, plus an optional parent reference.
 * A key that this object does not hold is looked up in the parent.
 */
public class PreferencesImpl extends MinimalEObjectImpl.Container implements Preferences {
    /**
     * Contained map; null until getProperties first creates it.
     */
    protected EMap<String, String> properties;

    /**
     * Non-containment reference that may hold a proxy until getParent resolves it.
     */
    protected Preferences parent;

    protected PreferencesImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.PREFERENCES;
    }

    public EMap<String, String> getProperties() {
        // Created lazily. The properties stay unset until an entry exists, so reads never force
        // creation.
        if (properties == null) {
            // The map is owned by this object under the properties feature, so its entries become
            // contained children and its changes notify this object.
            properties = new EcoreEMap<String, String>(ExtensionPackage.Literals.PREFERENCES_PROPERTY_ENTRY,
                    PreferenceEntryImpl.class, this, ExtensionPackage.PREFERENCES__PROPERTIES);
        }
        return properties;
    }

    public Preferences getParent() {
        // A proxy parent is replaced in the field by its resolved object, and a RESOLVE
        // notification is sent only when resolution produced a different object.
        if (parent != null && parent.eIsProxy()) {
            InternalEObject oldParent = (InternalEObject) parent;
            parent = (Preferences) eResolveProxy(oldParent);
            if (parent != oldParent) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            ExtensionPackage.PREFERENCES__PARENT, oldParent, parent));
                }
            }
        }
        return parent;
    }

    /**
     * Returns the field as is, without resolving a proxy.
     */
    public Preferences basicGetParent() {
        return parent;
    }

    public void setParent(Preferences newParent) {
        Preferences oldParent = parent;
        parent = newParent;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ExtensionPackage.PREFERENCES__PARENT, oldParent, parent));
        }
    }

    public <V> V getValue(String key, EDataType dataType, V defaultValue) {
        // Primitive instance classes map to their wrappers, so for EINT the check uses Integer and
        // a default of Integer 5 passes.
        Class instanceClass = EcoreUtil.wrapperClassFor(dataType.getInstanceClass());
        // A null default is accepted for any type. A non-null default must be an instance of the
        // data type's instance class (its wrapper for a primitive), or an IllegalArgumentException is thrown before any lookup.
        if (defaultValue != null && !instanceClass.isInstance(defaultValue)) {
            throw new IllegalArgumentException("defaultValue is not compatible with EDataType");
        }
        // The string is found through the same parent chain as getString before conversion.
        return (V) convertOrDefault(getString(key), dataType, instanceClass, defaultValue);
    }

    public String getString(String key) {
        // Without properties this does not create the map; a missing key falls back to the parent.
        String value = eIsSet(ExtensionPackage.PREFERENCES__PROPERTIES) ? getProperties().get(key) : null;
        // A null here, whether the key is absent or was stored with a null value, sends the lookup
        // to the parent; if this object lacks "size" and the parent holds "3", the result is "3",
        // and with no parent it is null.
        return (value == null && getParent() != null) ? getParent().getString(key) : value;
    }

    public String getStringOrDefault(String key, String defaultValue) {
        String value = getString(key);
        // Only a null result is replaced; an empty string "" is returned as is.
        return value != null ? value : defaultValue;
    }

    public Boolean getBoolean(String key) {
        // The default is null, so an absent or unconvertible value gives null rather than false.
        return convertOrDefault(getString(key), EcorePackage.Literals.EBOOLEAN, Boolean.class, null);
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        // The boxed default is non-null, so convertOrDefault never returns null here and
        // booleanValue cannot fail on it.
        return convertOrDefault(getString(key), EcorePackage.Literals.EBOOLEAN, Boolean.class,
                Boolean.valueOf(defaultValue)).booleanValue();
    }

    public Integer getInteger(String key) {
        // Returns null when the key is absent anywhere in the chain or its string does not convert
        // to EINT.
        return convertOrDefault(getString(key), EcorePackage.Literals.EINT, Integer.class, null);
    }

    public int getIntegerOrDefault(String key, int defaultValue) {
        return convertOrDefault(getString(key), EcorePackage.Literals.EINT, Integer.class,
                Integer.valueOf(defaultValue)).intValue();
    }

    public Long getLong(String key) {
        return convertOrDefault(getString(key), EcorePackage.Literals.ELONG, Long.class, null);
    }

    public long getLongOrDefault(String key, long defaultValue) {
        return convertOrDefault(getString(key), EcorePackage.Literals.ELONG, Long.class,
                Long.valueOf(defaultValue)).longValue();
    }

    public Double getDouble(String key) {
        return convertOrDefault(getString(key), EcorePackage.Literals.EDOUBLE, Double.class, null);
    }

    public double getDoubleOrDefault(String key, double defaultValue) {
        return convertOrDefault(getString(key), EcorePackage.Literals.EDOUBLE, Double.class,
                Double.valueOf(defaultValue)).doubleValue();
    }

    public void putValue(String key, EDataType dataType, Object value) {
        // Every typed put passes through here: the value is rendered as a string by its data type
        // and stored under the key, replacing any earlier entry in this object's map.
        putString(key, EcoreUtil.convertToString(dataType, value));
    }

    public void putString(String key, String value) {
        // Creates the map on the first write; a stored null value makes later reads fall through
        // to the parent.
        getProperties().put(key, value);
    }

    public void putBoolean(String key, boolean value) {
        putValue(key, EcorePackage.Literals.EBOOLEAN, Boolean.valueOf(value));
    }

    public void putInteger(String key, int value) {
        putValue(key, EcorePackage.Literals.EINT, Integer.valueOf(value));
    }

    public void putLong(String key, long value) {
        putValue(key, EcorePackage.Literals.ELONG, Long.valueOf(value));
    }

    public void putDouble(String key, double value) {
        putValue(key, EcorePackage.Literals.EDOUBLE, Double.valueOf(value));
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES__PROPERTIES:
            // Called when a contained entry is removed from the other end; the map drops it with
            // basicRemove and adds any notifications to msgs.
            return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES__PROPERTIES:
            // With coreType the EMap itself is returned, otherwise its java.util.Map view.
            if (coreType) {
                return getProperties();
            }
            return getProperties().map();
        case ExtensionPackage.PREFERENCES__PARENT:
            if (resolve) {
                return getParent();
            }
            return basicGetParent();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES__PROPERTIES:
            ((EStructuralFeature.Setting) getProperties()).set(newValue);
            // The Setting cast lets the map take a whole new value for the properties feature in
            // one call.
            return;
        case ExtensionPackage.PREFERENCES__PARENT:
            setParent((Preferences) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES__PROPERTIES:
            // Clearing creates the map if it is absent, and an empty map then reads as unset.
            getProperties().clear();
            return;
        case ExtensionPackage.PREFERENCES__PARENT:
            setParent((Preferences) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ExtensionPackage.PREFERENCES__PROPERTIES:
            // An allocated but empty map counts as unset, which is what lets getString skip it
            // without touching the map.
            return properties != null && !properties.isEmpty();
        case ExtensionPackage.PREFERENCES__PARENT:
            return parent != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case ExtensionPackage.PREFERENCES___GET_VALUE:
            // Arguments are read in the operation's parameter order, and the cast of the third
            // argument is left to getValue's own type check.
            return getValue((String) arguments.get(0), (EDataType) arguments.get(1),
                    arguments.get(2));
        case ExtensionPackage.PREFERENCES___GET_STRING:
            return getString((String) arguments.get(0));
        case ExtensionPackage.PREFERENCES___GET_STRING_OR_DEFAULT:
            return getStringOrDefault((String) arguments.get(0), (String) arguments.get(1));
        case ExtensionPackage.PREFERENCES___GET_BOOLEAN:
            return getBoolean((String) arguments.get(0));
        case ExtensionPackage.PREFERENCES___GET_BOOLEAN_OR_DEFAULT:
            // Primitive parameters arrive boxed, and the cast unboxes them for the typed methods.
            return getBooleanOrDefault((String) arguments.get(0), (Boolean) arguments.get(1));
        case ExtensionPackage.PREFERENCES___GET_INTEGER:
            return getInteger((String) arguments.get(0));
        case ExtensionPackage.PREFERENCES___GET_INTEGER_OR_DEFAULT:
            return getIntegerOrDefault((String) arguments.get(0), (Integer) arguments.get(1));
        case ExtensionPackage.PREFERENCES___GET_LONG:
            return getLong((String) arguments.get(0));
        case ExtensionPackage.PREFERENCES___GET_LONG_OR_DEFAULT:
            return getLongOrDefault((String) arguments.get(0), (Long) arguments.get(1));
        case ExtensionPackage.PREFERENCES___GET_DOUBLE:
            return getDouble((String) arguments.get(0));
        case ExtensionPackage.PREFERENCES___GET_DOUBLE_OR_DEFAULT:
            return getDoubleOrDefault((String) arguments.get(0), (Double) arguments.get(1));
        case ExtensionPackage.PREFERENCES___PUT_VALUE:
            putValue((String) arguments.get(0), (EDataType) arguments.get(1), arguments.get(2));
            // Operations with no result return null.
            return null;
        case ExtensionPackage.PREFERENCES___PUT_STRING:
            putString((String) arguments.get(0), (String) arguments.get(1));
            return null;
        case ExtensionPackage.PREFERENCES___PUT_BOOLEAN:
            putBoolean((String) arguments.get(0), (Boolean) arguments.get(1));
            return null;
        case ExtensionPackage.PREFERENCES___PUT_INTEGER:
            putInteger((String) arguments.get(0), (Integer) arguments.get(1));
            return null;
        case ExtensionPackage.PREFERENCES___PUT_LONG:
            putLong((String) arguments.get(0), (Long) arguments.get(1));
            return null;
        case ExtensionPackage.PREFERENCES___PUT_DOUBLE:
            putDouble((String) arguments.get(0), (Double) arguments.get(1));
            return null;
        }
        return super.eInvoke(operationID, arguments);
    }

    protected <V> V convertOrDefault(String value, EDataType eDataType, Class<V> valueClass,
            V defaultValue) {
        // Only a non-null string is converted; a conversion that throws IllegalArgumentException,
        // NumberFormatException included, is swallowed, so "abc" read as EINT with default 7
        // returns 7.
        if (value != null) {
            try {
                return valueClass.cast(EcoreUtil.createFromString(eDataType, value));
            } catch (IllegalArgumentException e) {
                // fall back to default value
            }
        }
        // Class.cast accepts null, so a null default yields null.
        return valueClass.cast(defaultValue);
    }

}
