/*
 * Models one synchronization link that lives inside an ExtraInfo's synchronizations list and
 * points at a target object and a rule. Containment is kept two-sided: setExtraInfo, eInverseAdd,
 * eInverseRemove and eBasicRemoveFromContainerFeature together keep this object's container and
 * the ExtraInfo's list in agreement. The owner is read through the ExtraInfo, and setting it moves
 * this object into the ExtraInfo that ExtraInfoUtil returns for the new owner. The reverse link is
 * computed on each read by SynchronizationValidator, which validateSynchronization also calls.
 */
package net.dalvavo.model.extension.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Synchronization held in an ExtraInfo's synchronizations. Owner and reverse are derived and not
 * stored. Target and rule are plain references.
 */
public class SynchronizationImpl extends MinimalEObjectImpl.Container implements Synchronization {
    /**
     * Plain reference that may hold a proxy until getTarget resolves it.
     */
    protected EObject target;

    protected SynchronizationRule rule;

    protected SynchronizationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.SYNCHRONIZATION;
    }

    public ExtraInfo getExtraInfo() {
        // Returns a container only when it holds this object as its ExtraInfo. Any other
        // containment gives null.
        if (eContainerFeatureID() != ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO) {
            return null;
        }
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo basicGetExtraInfo() {
        // Like getExtraInfo, but reads the internal container without resolving a proxy container.
        if (eContainerFeatureID() != ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO) {
            return null;
        }
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetExtraInfo(ExtraInfo newExtraInfo, NotificationChain msgs) {
        // Only records the container and feature; the ExtraInfo's list is not touched here, so
        // callers must also update the other end.
        return eBasicSetContainer((InternalEObject) newExtraInfo,
                ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO, msgs);
    }

    public void setExtraInfo(ExtraInfo newExtraInfo) {
        // Work is needed when the container changes, or when the same object contains this one
        // under another feature; the null test keeps a null request from entering this branch on
        // the feature mismatch alone.
        if (newExtraInfo != eInternalContainer()
                || (eContainerFeatureID() != ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO && newExtraInfo != null)) {
            // Refuses to place this object inside its own descendant, which would make a
            // containment cycle.
            if (EcoreUtil.isAncestor(this, newExtraInfo)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            // Leaving the old container first takes this object out of that container's list.
            if (eInternalContainer() != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newExtraInfo != null) {
                // Adding to the ExtraInfo end of the containment registers this object in the new
                // container.
                msgs = ((InternalEObject) newExtraInfo).eInverseAdd(this,
                        ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS, ExtraInfo.class, msgs);
            }
            // Notifications from removal, insertion and the container change are collected in msgs
            // and dispatched together at the end.
            msgs = basicSetExtraInfo(newExtraInfo, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            // Same container and feature: nothing moves, and listeners get a SET whose old and new
            // values are equal.
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO, newExtraInfo, newExtraInfo));
        }
    }

    public EObject getOwner() {
        EObject owner = basicGetOwner();
        // The owner is derived from the ExtraInfo and not stored, so a resolved proxy is returned
        // without being kept.
        if (owner != null && owner.eIsProxy()) {
            return eResolveProxy((InternalEObject) owner);
        }
        return owner;
    }

    public EObject basicGetOwner() {
        ExtraInfo info = getExtraInfo();
        if (info != null) {
            return info.getOwner();
        }
        return null;
    }

    public void setOwner(EObject newOwner) {
        ExtraInfo oldExtraInfo = getExtraInfo();
        // For a null owner the synchronization just leaves its ExtraInfo.
        ExtraInfo newExtraInfo = newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null;
        setExtraInfo(newExtraInfo);
        // After the move, an old ExtraInfo that reports itself empty has its owner set to null.
        if (oldExtraInfo != null && oldExtraInfo.isEmpty()) {
            oldExtraInfo.setOwner(null);
        }
    }

    public EObject getTarget() {
        // A proxy target is replaced in the field by its resolved object, and a RESOLVE
        // notification is sent when the object changed.
        if (target != null && target.eIsProxy()) {
            InternalEObject oldTarget = (InternalEObject) target;
            target = eResolveProxy(oldTarget);
            if (target != oldTarget) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            ExtensionPackage.SYNCHRONIZATION__TARGET, oldTarget, target));
                }
            }
        }
        return target;
    }

    public EObject basicGetTarget() {
        return target;
    }

    public void setTarget(EObject newTarget) {
        EObject oldTarget = target;
        // The notification carries the previous and new target, whether or not they differ.
        target = newTarget;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ExtensionPackage.SYNCHRONIZATION__TARGET, oldTarget, target));
        }
    }

    public SynchronizationRule getRule() {
        // Same proxy handling as getTarget, applied to the rule.
        if (rule != null && rule.eIsProxy()) {
            InternalEObject oldRule = (InternalEObject) rule;
            rule = (SynchronizationRule) eResolveProxy(oldRule);
            if (rule != oldRule) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            ExtensionPackage.SYNCHRONIZATION__RULE, oldRule, rule));
                }
            }
        }
        return rule;
    }

    public SynchronizationRule basicGetRule() {
        return rule;
    }

    public void setRule(SynchronizationRule newRule) {
        SynchronizationRule oldRule = rule;
        rule = newRule;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    ExtensionPackage.SYNCHRONIZATION__RULE, oldRule, rule));
        }
    }

    public Synchronization getReverse() {
        Synchronization reverse = basicGetReverse();
        if (reverse != null && reverse.eIsProxy()) {
            // The reverse is looked up again on every call, and a proxy result is resolved but not
            // stored.
            reverse = (Synchronization) eResolveProxy((InternalEObject) reverse);
        }
        return reverse;
    }

    public Synchronization basicGetReverse() {
        return SynchronizationValidator.findSynchronization(this);
    }

    public boolean validateSynchronization(DiagnosticChain diagnostics, Map<Object, Object> context) {
        return SynchronizationValidator.validateHasOpposite(this, diagnostics, context);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            // Before taking the new ExtraInfo as container, this object leaves any current
            // container so it belongs to one list only.
            if (eInternalContainer() != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            return basicSetExtraInfo((ExtraInfo) otherEnd, msgs);
        }
        return super.eInverseAdd(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            // The ExtraInfo end removes this object from its own list, so only the container is
            // cleared here.
            return basicSetExtraInfo(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            // Removal from the container is routed to ExtraInfo's synchronizations so that its
            // list stays consistent.
            return eInternalContainer().eInverseRemove(this, ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS, ExtraInfo.class,
                    msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            if (resolve) {
                // getExtraInfo resolves through eContainer, while basicGetExtraInfo reads the
                // internal container.
                return getExtraInfo();
            }
            return basicGetExtraInfo();
        case ExtensionPackage.SYNCHRONIZATION__OWNER:
            if (resolve) {
                return getOwner();
            }
            return basicGetOwner();
        case ExtensionPackage.SYNCHRONIZATION__TARGET:
            if (resolve) {
                return getTarget();
            }
            return basicGetTarget();
        case ExtensionPackage.SYNCHRONIZATION__RULE:
            if (resolve) {
                return getRule();
            }
            return basicGetRule();
        // Reverse is read-only. eSet and eUnset have no case for it and pass it to the
        // superclass.
        case ExtensionPackage.SYNCHRONIZATION__REVERSE:
            if (resolve) {
                return getReverse();
            }
            return basicGetReverse();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            setExtraInfo((ExtraInfo) newValue);
            return;
        case ExtensionPackage.SYNCHRONIZATION__OWNER:
            // Setting the owner moves the containment, so the ExtraInfo feature changes as well.
            setOwner((EObject) newValue);
            return;
        case ExtensionPackage.SYNCHRONIZATION__TARGET:
            setTarget((EObject) newValue);
            return;
        case ExtensionPackage.SYNCHRONIZATION__RULE:
            setRule((SynchronizationRule) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            setExtraInfo(null);
            return;
        case ExtensionPackage.SYNCHRONIZATION__OWNER:
            setOwner(null);
            return;
        case ExtensionPackage.SYNCHRONIZATION__TARGET:
            setTarget(null);
            return;
        case ExtensionPackage.SYNCHRONIZATION__RULE:
            setRule(null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case ExtensionPackage.SYNCHRONIZATION__EXTRA_INFO:
            // ExtraInfo and owner report set from the current container, so they change together
            // when this object moves.
            return basicGetExtraInfo() != null;
        case ExtensionPackage.SYNCHRONIZATION__OWNER:
            return basicGetOwner() != null;
        case ExtensionPackage.SYNCHRONIZATION__TARGET:
            return target != null;
        case ExtensionPackage.SYNCHRONIZATION__RULE:
            return rule != null;
        case ExtensionPackage.SYNCHRONIZATION__REVERSE:
            // The reverse is computed, so this test runs the lookup each time.
            return basicGetReverse() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case ExtensionPackage.SYNCHRONIZATION___VALIDATE_SYNCHRONIZATION:
            // The only operation; the second argument is cast unchecked to the context map.
            return validateSynchronization((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

}
