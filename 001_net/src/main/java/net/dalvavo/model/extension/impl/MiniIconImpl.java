package net.dalvavo.model.extension.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.stream.Collectors;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.MiniIcon;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An icon held in an ExtraInfo container under feature 0. The image name is kept in the source
 * field (feature 2) and the image type in the position field (feature 3). Both default to null.
 */
public class MiniIconImpl extends MinimalEObjectImpl.Container implements MiniIcon {

    // Features copied by copyFrom: changeable, not derived and not a container reference.
    private static final List<EStructuralFeature> settableFeatures = ExtensionPackage.Literals.MINI_ICON.getEStructuralFeatures()
            .stream()
            .filter(f -> f.isChangeable() && !f.isDerived() && !(f instanceof EReference && ((EReference) f).isContainer()))
            .collect(Collectors.toList());

    protected static final String SOURCE_EDEFAULT = null;

    protected String source = SOURCE_EDEFAULT;

    protected static final String POSITION_EDEFAULT = null;

    protected String position = POSITION_EDEFAULT;

    protected MiniIconImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.MINI_ICON;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        // A container reached through another feature is not reported as this icon's ExtraInfo.
        if (eContainerFeatureID() != 0) {
            return null;
        }
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo getContainerInfo() {
        if (eContainerFeatureID() != 0) {
            return null;
        }
        // Raw container with no proxy resolution, used by eGet without resolve and by eIsSet.
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetContainer(ExtraInfo newContainer, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newContainer, 0, msgs);
    }

    @Override
    public void setExtraInfo(ExtraInfo newContainer) {
        // If this icon is already in this container through feature 0, or both are null, only a
        // touch notification with equal old and new values is sent.
        if (newContainer == eInternalContainer() && (eContainerFeatureID() == 0 || newContainer == null)) {
            if (eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.SET, 0, newContainer, newContainer));
            }
        } else {
            // Refuses to place this icon inside one of its own descendants.
            if (EcoreUtil.isAncestor(this, newContainer)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            if (eInternalContainer() != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newContainer != null) {
                // 5 is the ExtraInfo feature holding mini icons, not 3 as for hyperlinks. It must
                // match the id used in eBasicRemoveFromContainerFeature.
                msgs = ((InternalEObject) newContainer).eInverseAdd(this, 5, ExtraInfo.class, msgs);
            }
            // Notifications from the old container, the new one and this icon are dispatched
            // together.
            NotificationChain result = basicSetContainer(newContainer, msgs);
            if (result != null) {
                result.dispatch();
            }
        }
    }

    @Override
    public EObject getOwner() {
        EObject owner = getInfoTarget();
        // A proxy owner is resolved for the caller but not stored back.
        return owner != null && owner.eIsProxy() ? eResolveProxy((InternalEObject) owner) : owner;
    }

    public EObject getInfoTarget() {
        ExtraInfo info = getExtraInfo();
        return info != null ? info.getOwner() : null;
    }

    // Moves this icon into the new owner's extra info; a previous container left empty is detached from its owner.
    @Override
    public void setOwner(EObject newOwner) {
        // Read before the move, since afterwards getExtraInfo returns the new container.
        ExtraInfo info = getExtraInfo();
        // A null owner only removes the icon from its ExtraInfo.
        setExtraInfo(newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null);
        if (info != null && info.isEmpty()) {
            info.setOwner(null);
        }
    }

    @Override
    public String getImageName() {
        return source;
    }

    @Override
    public void setImageName(String newSource) {
        String oldSource = source;
        // No null normalisation: null returns the feature to its default, unset state.
        source = newSource;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSource, source));
        }
    }

    @Override
    public String getImageType() {
        return position;
    }

    @Override
    public void setImageType(String newPosition) {
        String oldPosition = position;
        position = newPosition;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldPosition, position));
        }
    }

    @Override
    public void copyFrom(MiniIcon miniIcon) {
        // Each settable feature takes the source's value, or is unset where the source's is.
        for (EStructuralFeature feature : settableFeatures) {
            if (miniIcon.eIsSet(feature)) {
                eSet(feature, miniIcon.eGet(feature));
            } else if (eIsSet(feature)) {
                eUnset(feature);
            }
        }
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                // Called from the ExtraInfo side when it adds this icon. Leaving the previous
                // container first keeps the icon in only one container.
                if (eInternalContainer() != null) {
                    msgs = eBasicRemoveFromContainer(msgs);
                }
                return basicSetContainer((ExtraInfo) otherEnd, msgs);
            default:
                return super.eInverseAdd(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                // The container is already removing this icon, so only the pointer is cleared.
                return basicSetContainer(null, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
            case 0:
                // Must use the same ExtraInfo feature 5 as setExtraInfo.
                return eInternalContainer().eInverseRemove(this, 5, ExtraInfo.class, msgs);
            default:
                return super.eBasicRemoveFromContainerFeature(msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                if (resolve) {
                    return getExtraInfo();
                }
                return getContainerInfo();
            case 1:
                if (resolve) {
                    return getOwner();
                }
                return getInfoTarget();
            case 2:
                return getImageName();
            case 3:
                return getImageType();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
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
                setImageName((String) newValue);
                return;
            case 3:
                setImageType((String) newValue);
                return;
            default:
                super.eSet(featureID, newValue);
                return;
        }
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
                setImageName(SOURCE_EDEFAULT);
                return;
            case 3:
                setImageType(POSITION_EDEFAULT);
                return;
            default:
                super.eUnset(featureID);
                return;
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                return getContainerInfo() != null;
            case 1:
                return getInfoTarget() != null;
            case 2:
                // With null defaults, a feature is set exactly when its value is non-null,
                // including "".
                return SOURCE_EDEFAULT == null ? source != null : !SOURCE_EDEFAULT.equals(source);
            case 3:
                return POSITION_EDEFAULT == null ? position != null : !POSITION_EDEFAULT.equals(position);
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case 0:
                copyFrom((MiniIcon) arguments.get(0));
                return null;
            default:
                return super.eInvoke(operationID, arguments);
        }
    }

    @Override
    public String toString() {
        if (eIsProxy()) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" (source: ");
        // Labels follow the field names, not the accessor names.
        builder.append(source);
        builder.append(", position: ");
        builder.append(position);
        builder.append(')');
        return builder.toString();
    }
}
