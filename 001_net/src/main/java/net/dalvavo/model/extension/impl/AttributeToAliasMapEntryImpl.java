/*
 * Map entry object for the aliases map. The key is a plain reference to an attribute, resolved
 * from a proxy when read; the value is a contained Alias. Both setters send SET notifications, and
 * setting the value also moves the containment through inverse add and remove calls whose
 * notifications go out in one chain. The hash is cached from the key for the owning EMap's
 * lookups, and getEMap finds the map this entry belongs to through its container.
 */
package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicEMap;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An entry of ExtraInfo.aliases: the aliased attribute (referenced) and its Alias (contained).
 */
public class AttributeToAliasMapEntryImpl extends MinimalEObjectImpl.Container implements BasicEMap.Entry<EAttribute, Alias> {

	protected EAttribute key;

	protected Alias value;

	/**
	 * -1 marks the hash as not yet computed; setHash lets the owning map store a value here
	 * directly.
	 */
	protected int hash = -1;

	protected AttributeToAliasMapEntryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExtensionPackage.Literals.ATTRIBUTE_TO_ALIAS_MAP_ENTRY;
	}

	public EAttribute getTypedKey() {
		// A proxy key is replaced in place by its resolved attribute, with a RESOLVE notification
		// only when resolution yields a different object.
		if (key != null && key.eIsProxy()) {
			EAttribute oldKey = key;
			key = (EAttribute) eResolveProxy((InternalEObject) oldKey);
			if (key != oldKey && eNotificationRequired()) {
				eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY, oldKey, key));
			}
		}
		return key;
	}

	/**
	 * The key is not contained, so unlike the value no inverse calls are needed.
	 */
	public void setTypedKey(EAttribute newKey) {
		EAttribute oldKey = key;
		key = newKey;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY, oldKey, key));
		}
	}

	public Alias getTypedValue() {
		return value;
	}

	public NotificationChain basicSetTypedValue(Alias newValue, NotificationChain msgs) {
		Alias oldValue = value;
		value = newValue;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE, oldValue, newValue);
			if (msgs == null) {
				msgs = notification;
			} else {
				msgs.add(notification);
			}
		}
		return msgs;
	}

	public void setTypedValue(Alias newValue) {
		// A different value detaches the old Alias from this entry and attaches the new one before
		// the field changes; the notifications from all three steps are gathered and dispatched
		// together.
		if (newValue != value) {
			NotificationChain msgs = null;
			if (value != null) {
				// EOPPOSITE_FEATURE_BASE minus the feature id is the EMF way of naming a
				// containment that has no declared opposite.
				msgs = ((InternalEObject) value).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE, null, msgs);
			}
			if (newValue != null) {
				msgs = ((InternalEObject) newValue).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE, null, msgs);
			}
			msgs = basicSetTypedValue(newValue, msgs);
			if (msgs != null) {
				msgs.dispatch();
			}
		} else if (eNotificationRequired()) {
			// Setting the value already held still notifies a SET whose old and new values are the
			// same.
			eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE, newValue, newValue));
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE) {
			// Reached when the contained Alias leaves this entry; only the field is cleared, with
			// no further inverse calls.
			return basicSetTypedValue(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY:
			// With resolve false the raw key, which may still be a proxy, is returned.
			return resolve ? getTypedKey() : key;
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE:
			return getTypedValue();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY:
			setTypedKey((EAttribute) newValue);
			return;
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE:
			setTypedValue((Alias) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY:
			setTypedKey(null);
			return;
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE:
			setTypedValue(null);
			return;
		default:
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__KEY:
			return key != null;
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY__VALUE:
			return value != null;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public int getHash() {
		// Example: a null key gives hash 0; otherwise the resolved key's hashCode is computed once
		// and reused.
		if (hash == -1) {
			Object theKey = getKey();
			hash = theKey == null ? 0 : theKey.hashCode();
		}
		return hash;
	}

	@Override
	public void setHash(int hash) {
		this.hash = hash;
	}

	@Override
	public EAttribute getKey() {
		return getTypedKey();
	}

	@Override
	public void setKey(EAttribute key) {
		setTypedKey(key);
	}

	@Override
	public Alias getValue() {
		return getTypedValue();
	}

	@Override
	public Alias setValue(Alias value) {
		// Returns the previous value, as Map.Entry.setValue requires.
		Alias oldValue = getValue();
		setTypedValue(value);
		return oldValue;
	}

	@SuppressWarnings("unchecked")
	public EMap<EAttribute, Alias> getEMap() {
		EObject container = eContainer();
		// The feature that contains this entry is the map itself; a detached entry has no
		// container and yields null.
		return container == null ? null : (EMap<EAttribute, Alias>) container.eGet(eContainmentFeature());
	}
}
