/*
 * EMF model object holding a string-to-string map of alias properties, kept as contained
 * AliasPropertyEntry objects that are created on first access. The reflective eGet, eSet, eUnset
 * and eIsSet methods dispatch on feature ids to that map and to the derived empty flag, whose
 * value comes from PrunableOperations.
 */
package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.operations.PrunableOperations;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The alias values of one attribute, keyed by alias kind.
 */
public class AliasImpl extends MinimalEObjectImpl.Container implements Alias {

	/**
	 * Stays null until getProperties first runs; eIsSet reads the field directly, so asking
	 * whether it is set does not create the map.
	 */
	protected EMap<String, String> properties;

	protected AliasImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExtensionPackage.Literals.ALIAS;
	}

	@Override
	public EMap<String, String> getProperties() {
		if (properties == null) {
			// Entries are ALIAS_PROPERTY_ENTRY objects contained in this alias under
			// ALIAS__PROPERTIES, so their removal comes back through eInverseRemove.
			properties = new EcoreEMap<String, String>(ExtensionPackage.Literals.ALIAS_PROPERTY_ENTRY, AliasPropertyEntryImpl.class, this,
					ExtensionPackage.ALIAS__PROPERTIES);
		}
		return properties;
	}

	@Override
	public boolean isEmpty() {
		return PrunableOperations.isEmpty(this);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == ExtensionPackage.ALIAS__PROPERTIES) {
			return ((InternalEList<?>) getProperties()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ExtensionPackage.ALIAS__EMPTY:
			return isEmpty();
		case ExtensionPackage.ALIAS__PROPERTIES:
			// Core callers get the EMap itself; others get its java.util.Map view.
			return coreType ? getProperties() : getProperties().map();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == ExtensionPackage.ALIAS__PROPERTIES) {
			((EStructuralFeature.Setting) getProperties()).set(newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == ExtensionPackage.ALIAS__PROPERTIES) {
			getProperties().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ExtensionPackage.ALIAS__EMPTY:
			// The derived empty flag counts as set exactly when the alias has content, so it is
			// not reported as set on an empty alias.
			return !isEmpty();
		case ExtensionPackage.ALIAS__PROPERTIES:
			return properties != null && !properties.isEmpty();
		default:
			return super.eIsSet(featureID);
		}
	}
}
