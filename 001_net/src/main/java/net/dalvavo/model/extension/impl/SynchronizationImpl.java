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
 * Synchronization held in an ExtraInfo through container feature 0, whose opposite is feature 4 on
 * ExtraInfo. Owner and reverse are derived and not stored. Target (feature 2) and rule (feature 3)
 * are plain references.
 */
public class SynchronizationImpl extends MinimalEObjectImpl.Container implements Synchronization {
    protected EObject element;

    protected SynchronizationRule rule;

    protected SynchronizationImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.SYNCHRONIZATION;
    }

    public ExtraInfo getExtraInfo() {
        // Returns a container only when it holds this object through feature 0. Any other
        // containment gives null.
        if (eContainerFeatureID() != 0) {
            return null;
        }
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo basicGetExtraInfo() {
        if (eContainerFeatureID() != 0) {
            return null;
        }
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetExtraInfo(ExtraInfo newExtraInfo, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newExtraInfo,
                0, msgs);
    }

    public void setExtraInfo(ExtraInfo newExtraInfo) {
        // Rewiring happens when the container changes, or when it is the same object but holds
        // this through another feature. Otherwise only a SET event with equal old and new values
        // is sent.
        if (newExtraInfo != eInternalContainer()
                || (eContainerFeatureID() != 0 && newExtraInfo != null)) {
            // Refuses to place this object inside its own subtree, which would form a containment
            // cycle.
            if (EcoreUtil.isAncestor(this, newExtraInfo)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            if (eInternalContainer() != null) {
                // The old container must drop this object before the new one adds it, so that it
                // is never listed in two containers.
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newExtraInfo != null) {
                // Feature 4 is the ExtraInfo end of the containment, and adding there registers
                // this object in the new container.
                msgs = ((InternalEObject) newExtraInfo).eInverseAdd(this,
                        4, ExtraInfo.class, msgs);
            }
            // All events are gathered in one chain and dispatched only after both ends agree.
            msgs = basicSetExtraInfo(newExtraInfo, msgs);
            if (msgs != null) {
                msgs.dispatch();
            }
        } else if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    0, newExtraInfo, newExtraInfo));
        }
    }

    /**
     * A proxy owner is resolved on every call and never cached, because no owner field exists.
     */
    public EObject getOwner() {
        EObject element = getContainedObject();
        if (element != null && element.eIsProxy()) {
            return eResolveProxy((InternalEObject) element);
        }
        return element;
    }

    public EObject getContainedObject() {
        ExtraInfo info = getExtraInfo();
        if (info != null) {
            return info.getOwner();
        }
        return null;
    }

    /**
     * Moves this synchronization into the new owner's ExtraInfo, or detaches it when the owner is
     * null.
     */
    public void setOwner(EObject newOwner) {
        ExtraInfo oldExtraInfo = getExtraInfo();
        ExtraInfo newExtraInfo = newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null;
        setExtraInfo(newExtraInfo);
        // Checked after the move so this object no longer counts. An emptied ExtraInfo is then cut
        // from its owner.
        if (oldExtraInfo != null && oldExtraInfo.isEmpty()) {
            oldExtraInfo.setOwner(null);
        }
    }

    public EObject getTarget() {
        // A proxy target is resolved and cached, and RESOLVE is sent only if resolution produced a
        // different object.
        if (element != null && element.eIsProxy()) {
            InternalEObject oldElement = (InternalEObject) element;
            element = eResolveProxy(oldElement);
            if (element != oldElement) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            2, oldElement, element));
                }
            }
        }
        return element;
    }

    public EObject basicGetElement() {
        return element;
    }

    public void setTarget(EObject newElement) {
        EObject oldElement = element;
        element = newElement;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET,
                    2, oldElement, element));
        }
    }

    public SynchronizationRule getRule() {
        if (rule != null && rule.eIsProxy()) {
            InternalEObject oldRule = (InternalEObject) rule;
            rule = (SynchronizationRule) eResolveProxy(oldRule);
            if (rule != oldRule) {
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            3, oldRule, rule));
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
                    3, oldRule, rule));
        }
    }

    /**
     * The reverse is looked up on every call, and a proxy result is resolved but not cached.
     */
    public Synchronization getReverse() {
        Synchronization reverse = basicGetPeer();
        if (reverse != null && reverse.eIsProxy()) {
            reverse = (Synchronization) eResolveProxy((InternalEObject) reverse);
        }
        return reverse;
    }

    public Synchronization basicGetPeer() {
        return SynchronizationValidator.findSynchronization(this);
    }

    public boolean validateSynchronization(DiagnosticChain diagnostics, Map<Object, Object> context) {
        return SynchronizationValidator.validateHasOpposite(this, diagnostics, context);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            NotificationChain msgs) {
        switch (featureID) {
        case 0:
            // Called from the ExtraInfo side. Leaving the previous container first keeps single
            // containment.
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
        case 0:
            return basicSetExtraInfo(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
        case 0:
            // Removal from the container is routed to feature 4 on ExtraInfo so that its list
            // stays consistent.
            return eInternalContainer().eInverseRemove(this, 4, ExtraInfo.class,
                    msgs);
        }
        return super.eBasicRemoveFromContainerFeature(msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
        case 0:
            if (resolve) {
                return getExtraInfo();
            }
            return basicGetExtraInfo();
        case 1:
            if (resolve) {
                return getOwner();
            }
            return getContainedObject();
        case 2:
            if (resolve) {
                return getTarget();
            }
            return basicGetElement();
        case 3:
            if (resolve) {
                return getRule();
            }
            return basicGetRule();
        // Feature 4 is read-only. eSet and eUnset have no case for it and pass it to the
        // superclass.
        case 4:
            if (resolve) {
                return getReverse();
            }
            return basicGetPeer();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
        case 0:
            setExtraInfo((ExtraInfo) newValue);
            return;
        case 1:
            setOwner((EObject) newValue);
            return;
        case 2:
            setTarget((EObject) newValue);
            return;
        case 3:
            setRule((SynchronizationRule) newValue);
            return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
        case 0:
            setExtraInfo((ExtraInfo) null);
            return;
        case 1:
            setOwner((EObject) null);
            return;
        case 2:
            setTarget((EObject) null);
            return;
        case 3:
            setRule((SynchronizationRule) null);
            return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
        case 0:
            return basicGetExtraInfo() != null;
        case 1:
            return getContainedObject() != null;
        case 2:
            return element != null;
        case 3:
            return rule != null;
        case 4:
            // Each check performs a fresh lookup through SynchronizationValidator.
            return basicGetPeer() != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
        case 0:
            return validateSynchronization((DiagnosticChain) arguments.get(0), (Map<Object, Object>) arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

}
