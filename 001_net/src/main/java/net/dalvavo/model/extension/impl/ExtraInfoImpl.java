/*
 * Model object for the extra data of one element: a definition string, contained hyperlinks,
 * synchronizations and mini icons, and a map from attributes to aliases. It sits inside an
 * extension annotation of its owner; getOwner finds the owner through ExtensionAdapter, and
 * setOwner moves the object into another owner's annotation or out of its own. validateContent
 * checks every alias key against the owner's class. The reflective eGet, eSet, eUnset, eIsSet and
 * eInvoke methods dispatch on feature and operation ids to the typed accessors.
 */
package net.dalvavo.model.extension.impl;

import app.sync.ExtensionValidator;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Map;
import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionAdapter;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.MiniIcon;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.operations.PrunableOperations;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.EObjectContainmentWithInverseEList;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * The extra data of one model element. It lives in the element's extension annotation, which
 * gives its owner.
 */
public class ExtraInfoImpl extends MinimalEObjectImpl.Container implements ExtraInfo {

	protected static final String DEFINITION_EDEFAULT = null;

	/**
	 * Starts at the null default, which eIsSet compares against.
	 */
	protected String definition = DEFINITION_EDEFAULT;

	/**
	 * The three lists and the alias map are created on first access; eIsSet reads the fields
	 * directly, so asking does not create them.
	 */
	protected EList<Hyperlink> hyperlinks;

	protected EList<Synchronization> synchronizations;

	protected EList<MiniIcon> miniIcons;

	/**
	 * Entries are AttributeToAliasMapEntryImpl objects contained here, each holding an attribute
	 * key and its Alias.
	 */
	protected EMap<EAttribute, Alias> aliases;

	protected ExtraInfoImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExtensionPackage.Literals.EXTRA_INFO;
	}

	@Override
	public boolean isEmpty() {
		// The derived empty flag is computed by PrunableOperations each time, not stored.
		return PrunableOperations.isEmpty(this);
	}

	@Override
	public EObject getOwner() {
		// The owner is not stored: ExtensionAdapter finds the annotation holding this object, then
		// the element that annotation belongs to.
		return ExtensionAdapter.getOwningObject(ExtensionAdapter.getExtension(this));
	}

	/**
	 * Moves this ExtraInfo into the extension annotation of the new owner, or out of its
	 * annotation when the owner is null.
	 */
	@Override
	public void setOwner(EObject newOwner) {
		if (newOwner != null) {
			// Giving the current owner again changes nothing; otherwise adding this object to the
			// new owner's extension contents takes it out of its old container, since an EMF
			// object has only one container.
			if (newOwner != getOwner()) {
				ExtensionAdapter.getContents(newOwner).add(this);
			}
		} else if (eInternalContainer() != null) {
			// An extension annotation left empty goes with it, so the owner is as before.
			EObject annotation = eInternalContainer();
			// The annotation is held in a local first because removal clears this object's
			// container.
			EcoreUtil.remove(this);
			// Only an annotation left with no contents that also passes the extension predicate is
			// dropped; one with other contents stays.
			if (annotation.eContents().isEmpty() && ExtensionAdapter.EXTENSION_PREDICATE.test(annotation)) {
				// References go one at a time, so the extension adapter lets go of the object.
				((EAnnotation) annotation).getReferences().removeIf(reference -> true);
				EcoreUtil.remove(annotation);
			}
		}
	}

	@Override
	public String getDefinition() {
		return definition;
	}

	@Override
	public void setDefinition(String newDefinition) {
		String oldDefinition = definition;
		definition = newDefinition;
		// A SET notification goes out even when the new definition equals the old one.
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.EXTRA_INFO__DEFINITION, oldDefinition, definition));
		}
	}

	@Override
	public EList<Hyperlink> getHyperlinks() {
		if (hyperlinks == null) {
			// Containment with inverse: adding a hyperlink also sets its extra-info reference back
			// to this object, and eInverseAdd handles additions made from the hyperlink's side.
			// The same holds for synchronizations and mini icons.
			hyperlinks = new EObjectContainmentWithInverseEList.Resolving<Hyperlink>(Hyperlink.class, this, ExtensionPackage.EXTRA_INFO__HYPERLINKS,
					ExtensionPackage.HYPERLINK__EXTRA_INFO);
		}
		return hyperlinks;
	}

	@Override
	public EList<Synchronization> getSynchronizations() {
		if (synchronizations == null) {
			synchronizations = new EObjectContainmentWithInverseEList.Resolving<Synchronization>(Synchronization.class, this,
					ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS, ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO);
		}
		return synchronizations;
	}

	@Override
	public EList<MiniIcon> getMiniIcons() {
		if (miniIcons == null) {
			miniIcons = new EObjectContainmentWithInverseEList.Resolving<MiniIcon>(MiniIcon.class, this, ExtensionPackage.EXTRA_INFO__MINI_ICONS,
					ExtensionPackage.MINI_ICON__EXTRA_INFO);
		}
		return miniIcons;
	}

	@Override
	public EMap<EAttribute, Alias> getAliases() {
		if (aliases == null) {
			// The map is contained under EXTRA_INFO__ALIASES, so removed entries come back through
			// eInverseRemove.
			aliases = new EcoreEMap<EAttribute, Alias>(ExtensionPackage.Literals.ATTRIBUTE_TO_ALIAS_MAP_ENTRY, AttributeToAliasMapEntryImpl.class, this,
					ExtensionPackage.EXTRA_INFO__ALIASES);
		}
		return aliases;
	}

	/**
	 * The children that a copy of the owner leaves out: synchronizations tie the original owner
	 * to its targets.
	 */
	public Collection<?> getChildrenExcludedFromCopy() {
		// Only synchronizations are left out of a copy; hyperlinks, mini icons and aliases are
		// copied with the owner.
		return getSynchronizations();
	}

	/**
	 * Each alias must belong to a single-valued String attribute of the owner.
	 */
	@Override
	public boolean validateContent(DiagnosticChain diagnostics, Map<Object, Object> context) {
		// The owner is read once; with no owner every alias key fails.
		EObject owner = getOwner();
		boolean result = true;
		for (EAttribute attribute : getAliases().keySet()) {
			// A key fails when ExtraInfoUtil does not accept it as a single-valued String
			// attribute, when there is no owner, or when the owner's class lacks it among all its
			// attributes, inherited ones included. Example: with two keys, one from an unrelated
			// class, one error is added and the result is false.
			if (!ExtraInfoUtil.isSingleStringAttribute(attribute) || owner == null || !owner.eClass().getEAllAttributes().contains(attribute)) {
				// A null chain still yields the verdict, just without a report.
				if (diagnostics != null) {
					// Each error's data holds this object and the attribute that failed.
					diagnostics.add(new BasicDiagnostic(Diagnostic.ERROR, ExtensionValidator.DIAGNOSTIC_SOURCE, ExtensionValidator.EXTRA_INFO__VALIDATE_CONTENT,
							EcorePlugin.INSTANCE.getString("_UI_GenericInvariant_diagnostic",
									new Object[] { "validateContent", EObjectValidator.getObjectLabel(this, context) }),
							new Object[] { this, attribute }));
				}
				// Checking goes on after a failure, so every bad key is reported.
				result = false;
			}
		}
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			// Called when a child sets its extra-info reference to this object. The double cast
			// only retypes the list for basicAdd. Aliases have no case because their map is built
			// without an inverse feature.
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getHyperlinks()).basicAdd(otherEnd, msgs);
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getSynchronizations()).basicAdd(otherEnd, msgs);
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			return ((InternalEList<InternalEObject>) (InternalEList<?>) getMiniIcons()).basicAdd(otherEnd, msgs);
		default:
			return super.eInverseAdd(otherEnd, featureID, msgs);
		}
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			return ((InternalEList<?>) getHyperlinks()).basicRemove(otherEnd, msgs);
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			return ((InternalEList<?>) getSynchronizations()).basicRemove(otherEnd, msgs);
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			return ((InternalEList<?>) getMiniIcons()).basicRemove(otherEnd, msgs);
		case ExtensionPackage.EXTRA_INFO__ALIASES:
			// Reached when an alias entry leaves this object's map.
			return ((InternalEList<?>) getAliases()).basicRemove(otherEnd, msgs);
		default:
			return super.eInverseRemove(otherEnd, featureID, msgs);
		}
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__EMPTY:
			return isEmpty();
		case ExtensionPackage.EXTRA_INFO__OWNER:
			return getOwner();
		case ExtensionPackage.EXTRA_INFO__DEFINITION:
			return getDefinition();
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			return getHyperlinks();
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			return getSynchronizations();
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			return getMiniIcons();
		case ExtensionPackage.EXTRA_INFO__ALIASES:
			// Core callers get the EMap itself; others get its Map view.
			return coreType ? getAliases() : getAliases().map();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__OWNER:
			// Setting the owner reflectively moves the object just as setOwner does.
			setOwner((EObject) newValue);
			return;
		case ExtensionPackage.EXTRA_INFO__DEFINITION:
			setDefinition((String) newValue);
			return;
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			// A list is replaced as a whole: it is cleared, then filled with the new elements,
			// each step notifying.
			getHyperlinks().clear();
			getHyperlinks().addAll((Collection<? extends Hyperlink>) newValue);
			return;
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			getSynchronizations().clear();
			getSynchronizations().addAll((Collection<? extends Synchronization>) newValue);
			return;
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			getMiniIcons().clear();
			getMiniIcons().addAll((Collection<? extends MiniIcon>) newValue);
			return;
		case ExtensionPackage.EXTRA_INFO__ALIASES:
			((EStructuralFeature.Setting) getAliases()).set(newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__OWNER:
			// Unsetting the owner takes the object out of its annotation, and the annotation goes
			// too if it is left empty.
			setOwner(null);
			return;
		case ExtensionPackage.EXTRA_INFO__DEFINITION:
			setDefinition(DEFINITION_EDEFAULT);
			return;
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			getHyperlinks().clear();
			return;
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			getSynchronizations().clear();
			return;
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			getMiniIcons().clear();
			return;
		case ExtensionPackage.EXTRA_INFO__ALIASES:
			getAliases().clear();
			return;
		default:
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case ExtensionPackage.EXTRA_INFO__EMPTY:
			return !isEmpty();
		case ExtensionPackage.EXTRA_INFO__OWNER:
			// The owner counts as set whenever the object lies in an annotation that belongs to an
			// element.
			return getOwner() != null;
		case ExtensionPackage.EXTRA_INFO__DEFINITION:
			// With a null default, any non-null definition counts as set, the empty string
			// included.
			return DEFINITION_EDEFAULT == null ? definition != null : !DEFINITION_EDEFAULT.equals(definition);
		case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			return hyperlinks != null && !hyperlinks.isEmpty();
		case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			return synchronizations != null && !synchronizations.isEmpty();
		case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			return miniIcons != null && !miniIcons.isEmpty();
		case ExtensionPackage.EXTRA_INFO__ALIASES:
			return aliases != null && !aliases.isEmpty();
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
		// validateContent is the only operation handled here; its arguments arrive in order as the
		// diagnostic chain and the context map.
		if (operationID == ExtensionPackage.EXTRA_INFO___VALIDATE_CONTENT) {
			return validateContent((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
		}
		return super.eInvoke(operationID, arguments);
	}

	@Override
	public String toString() {
		if (eIsProxy()) {
			// A proxy shows only the base form, without reading the definition field.
			return super.toString();
		}
		return super.toString() + " (definition: " + definition + ')';
	}
}
