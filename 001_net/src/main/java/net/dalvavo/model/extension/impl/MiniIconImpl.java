/*
 * Implements a mini-icon model object held in an ExtraInfo's mini-icons list, storing only an
 * image name and an image type. Placement in an ExtraInfo is kept consistent from both sides.
 * setExtraInfo and setOwner remove the icon from its old container, add it to the new ExtraInfo's
 * list and set the container pointer, then send all notifications together. The inverse callbacks
 * do the pointer half when the ExtraInfo side starts the change. The reflective
 * eGet/eSet/eUnset/eIsSet switches map feature ids onto the typed accessors, and copyFrom uses
 * them to copy one icon onto another.
 */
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
 * An icon held in an ExtraInfo. The image name and the image type both default to null.
 */
public class MiniIconImpl extends MinimalEObjectImpl.Container implements MiniIcon {

    // Features copied by copyFrom: changeable, not derived and not a container reference.
    private static final List<EStructuralFeature> settableFeatures = ExtensionPackage.Literals.MINI_ICON.getEStructuralFeatures()
            .stream()
            .filter(f -> f.isChangeable() && !f.isDerived() && !(f instanceof EReference && ((EReference) f).isContainer()))
            .collect(Collectors.toList());

    /**
     * With a null default, eIsSet counts any non-null image name as set, including "".
     */
    protected static final String IMAGE_NAME_EDEFAULT = null;

    protected String imageName = IMAGE_NAME_EDEFAULT;

    /**
     * Same rule as the image name: only null counts as unset.
     */
    protected static final String IMAGE_TYPE_EDEFAULT = null;

    protected String imageType = IMAGE_TYPE_EDEFAULT;

    protected MiniIconImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        // The EClass whose feature list settableFeatures filters and whose ids the reflective
        // switches handle.
        return ExtensionPackage.Literals.MINI_ICON;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        // Yields null when the icon has no container, or when its container holds it through a
        // feature other than MINI_ICON__EXTRA_INFO.
        if (eContainerFeatureID() != ExtensionPackage.MINI_ICON__EXTRA_INFO) {
            return null;
        }
        // eContainer may resolve a proxy container, unlike the eInternalContainer call in
        // basicGetExtraInfo.
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo basicGetExtraInfo() {
        if (eContainerFeatureID() != ExtensionPackage.MINI_ICON__EXTRA_INFO) {
            return null;
        }
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetExtraInfo(ExtraInfo newExtraInfo, NotificationChain msgs) {
        // Updates only the container pointer and queues its notification; the ExtraInfo's list
        // must be changed by the paired inverse call.
        return eBasicSetContainer((InternalEObject) newExtraInfo, ExtensionPackage.MINI_ICON__EXTRA_INFO, msgs);
    }

    @Override
    public void setExtraInfo(ExtraInfo newExtraInfo) {
        // If this ExtraInfo already holds this icon, or both are null, only a
        // touch notification with equal old and new values is sent.
        if (newExtraInfo == eInternalContainer() && (eContainerFeatureID() == ExtensionPackage.MINI_ICON__EXTRA_INFO || newExtraInfo == null)) {
            if (eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.MINI_ICON__EXTRA_INFO, newExtraInfo, newExtraInfo));
            }
        } else {
            // Refuses an ExtraInfo that lies inside this icon, which would make the icon contain
            // its own container.
            if (EcoreUtil.isAncestor(this, newExtraInfo)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            // The old ExtraInfo's list must drop the icon before the new list takes it, so the
            // icon is never in two lists.
            if (eInternalContainer() != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newExtraInfo != null) {
                // The ExtraInfo feature holding mini icons, as in
                // eBasicRemoveFromContainerFeature.
                msgs = ((InternalEObject) newExtraInfo).eInverseAdd(this, ExtensionPackage.EXTRA_INFO__MINI_ICONS, ExtraInfo.class, msgs);
            }
            // The pointer is set last, and all the collected notifications are sent in one
            // dispatch.
            NotificationChain result = basicSetExtraInfo(newExtraInfo, msgs);
            if (result != null) {
                result.dispatch();
            }
        }
    }

    @Override
    public EObject getOwner() {
        EObject owner = basicGetOwner();
        // A proxy owner is resolved for the caller only; nothing is stored.
        return owner != null && owner.eIsProxy() ? eResolveProxy((InternalEObject) owner) : owner;
    }

    public EObject basicGetOwner() {
        ExtraInfo info = getExtraInfo();
        // The owner is derived from the ExtraInfo, and is null while the icon is in none.
        return info != null ? info.getOwner() : null;
    }

    // Moves this icon into the new owner's extra info; a previous container left empty is detached from its owner.
    @Override
    public void setOwner(EObject newOwner) {
        // The old ExtraInfo is captured before the move, because afterwards getExtraInfo already
        // returns the new one. A null newOwner simply removes the icon from its ExtraInfo.
        ExtraInfo info = getExtraInfo();
        setExtraInfo(newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null);
        if (info != null && info.isEmpty()) {
            info.setOwner(null);
        }
    }

    @Override
    public String getImageName() {
        return imageName;
    }

    @Override
    public void setImageName(String newImageName) {
        String oldImageName = imageName;
        // No equality check is made, so setting the same name again still sends a SET
        // notification.
        imageName = newImageName;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.MINI_ICON__IMAGE_NAME, oldImageName, imageName));
        }
    }

    @Override
    public String getImageType() {
        return imageType;
    }

    @Override
    public void setImageType(String newImageType) {
        String oldImageType = imageType;
        // Like setImageName, a SET notification is sent even when the value is unchanged.
        imageType = newImageType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.MINI_ICON__IMAGE_TYPE, oldImageType, imageType));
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
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                // Called when the ExtraInfo adds this icon from its side. The icon leaves any
                // current container before the pointer moves.
                if (eInternalContainer() != null) {
                    msgs = eBasicRemoveFromContainer(msgs);
                }
                return basicSetExtraInfo((ExtraInfo) otherEnd, msgs);
            default:
                return super.eInverseAdd(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                // Only the pointer is cleared, because the ExtraInfo is already removing the icon
                // from its list.
                return basicSetExtraInfo(null, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                // Must use the same ExtraInfo feature as setExtraInfo.
                return eInternalContainer().eInverseRemove(this, ExtensionPackage.EXTRA_INFO__MINI_ICONS, ExtraInfo.class, msgs);
            default:
                return super.eBasicRemoveFromContainerFeature(msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            // With resolve false the raw container pointer and the unresolved owner are returned.
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                if (resolve) {
                    return getExtraInfo();
                }
                return basicGetExtraInfo();
            case ExtensionPackage.MINI_ICON__OWNER:
                if (resolve) {
                    return getOwner();
                }
                return basicGetOwner();
            case ExtensionPackage.MINI_ICON__IMAGE_NAME:
                return getImageName();
            case ExtensionPackage.MINI_ICON__IMAGE_TYPE:
                return getImageType();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            // Moving through the container or the owner feature runs the full two-sided move in
            // setExtraInfo or setOwner.
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                setExtraInfo((ExtraInfo) newValue);
                return;
            case ExtensionPackage.MINI_ICON__OWNER:
                setOwner((EObject) newValue);
                return;
            case ExtensionPackage.MINI_ICON__IMAGE_NAME:
                setImageName((String) newValue);
                return;
            case ExtensionPackage.MINI_ICON__IMAGE_TYPE:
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
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                setExtraInfo(null);
                return;
            case ExtensionPackage.MINI_ICON__OWNER:
                setOwner(null);
                return;
            case ExtensionPackage.MINI_ICON__IMAGE_NAME:
                // Both defaults are null, so eUnset leaves the name and the type null and eIsSet
                // then reports them unset.
                setImageName(IMAGE_NAME_EDEFAULT);
                return;
            case ExtensionPackage.MINI_ICON__IMAGE_TYPE:
                setImageType(IMAGE_TYPE_EDEFAULT);
                return;
            default:
                super.eUnset(featureID);
                return;
        }
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ExtensionPackage.MINI_ICON__EXTRA_INFO:
                return basicGetExtraInfo() != null;
            case ExtensionPackage.MINI_ICON__OWNER:
                return basicGetOwner() != null;
            case ExtensionPackage.MINI_ICON__IMAGE_NAME:
                // Compares against the null default, so this reduces to imageName != null.
                return IMAGE_NAME_EDEFAULT == null ? imageName != null : !IMAGE_NAME_EDEFAULT.equals(imageName);
            case ExtensionPackage.MINI_ICON__IMAGE_TYPE:
                return IMAGE_TYPE_EDEFAULT == null ? imageType != null : !IMAGE_TYPE_EDEFAULT.equals(imageType);
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case ExtensionPackage.MINI_ICON___COPY_FROM:
                // A ClassCastException arises if the argument is not a MiniIcon; copyFrom has no
                // result, so null is returned.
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
        // For an icon with no name or type, this appends " (imageName: null, imageType: null)" to
        // the superclass text.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" (imageName: ");
        builder.append(imageName);
        builder.append(", imageType: ");
        builder.append(imageType);
        builder.append(')');
        return builder.toString();
    }
}
