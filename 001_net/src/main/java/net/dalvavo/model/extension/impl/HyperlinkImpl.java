package net.dalvavo.model.extension.impl;

import com.google.common.base.Strings;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.stream.Collectors;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.Hyperlink;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * A link held in an ExtraInfo container under feature 0. Feature ids used here: 0 container, 1
 * owner, 2 external, 3 URI, 4 target, 5 comment, 6 type, 7 name, 8 path. Type, name and path are
 * computed from the URI, and their setters throw.
 */
public class HyperlinkImpl extends MinimalEObjectImpl.Container implements Hyperlink {

    // Features copied by copyFrom: changeable, not derived and not a container reference.
    private static final List<EStructuralFeature> settableFeatures = ExtensionPackage.Literals.HYPERLINK.getEStructuralFeatures()
            .stream()
            .filter(f -> f.isChangeable() && !f.isDerived() && !(f instanceof EReference && ((EReference) f).isContainer()))
            .collect(Collectors.toList());

    /**
     * isExternal does not read this default; it reports whether a target is set.
     */
    protected static final boolean EXTERNAL_EDEFAULT = false;

    protected static final URI LOCATION_EDEFAULT = null;

    protected URI location = LOCATION_EDEFAULT;

    protected EObject target;

    protected static final String COMMENT_EDEFAULT = "";

    /**
     * Starts as "" and setComment turns null into "", so the comment is never null.
     */
    protected String comment = "";

    protected static final String TYPE_EDEFAULT = "";

    protected static final String NAME_EDEFAULT = "";

    protected static final String PATH_EDEFAULT = "";

    protected HyperlinkImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        return ExtensionPackage.Literals.HYPERLINK;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        // A container reached through any other feature is not this link's ExtraInfo, so it is
        // reported as absent.
        if (eContainerFeatureID() != 0) {
            return null;
        }
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo getContainerInfo() {
        if (eContainerFeatureID() != 0) {
            return null;
        }
        // Same check as getExtraInfo, but returns the raw container with no proxy resolution, for
        // eGet without resolve and for eIsSet.
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetContainer(ExtraInfo newContainer, NotificationChain msgs) {
        return eBasicSetContainer((InternalEObject) newContainer, 0, msgs);
    }

    @Override
    public void setExtraInfo(ExtraInfo newContainer) {
        // If the same container is already held through feature 0, or both are null, only a touch
        // notification with equal old and new values is sent.
        if (newContainer == eInternalContainer() && (eContainerFeatureID() == 0 || newContainer == null)) {
            if (eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.SET, 0, newContainer, newContainer));
            }
        } else {
            // Refuses to place this link inside one of its own descendants.
            if (EcoreUtil.isAncestor(this, newContainer)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            if (eInternalContainer() != null) {
                // Leaving the old container first lets it drop this link from its list and queue
                // its own notification.
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newContainer != null) {
                // 3 is the ExtraInfo feature that holds hyperlinks; it must match the id in
                // eBasicRemoveFromContainerFeature. The container pointer itself is set on the
                // next line.
                msgs = ((InternalEObject) newContainer).eInverseAdd(this, 3, ExtraInfo.class, msgs);
            }
            // Queued notifications from both containers and this link go out together once both
            // ends agree.
            NotificationChain result = basicSetContainer(newContainer, msgs);
            if (result != null) {
                result.dispatch();
            }
        }
    }

    @Override
    public EObject getOwner() {
        // The owner comes from the ExtraInfo. A proxy owner is resolved for the caller but not
        // stored back.
        EObject owner = getInfoTarget();
        return owner != null && owner.eIsProxy() ? eResolveProxy((InternalEObject) owner) : owner;
    }

    public EObject getInfoTarget() {
        ExtraInfo info = getExtraInfo();
        if (info != null) {
            return info.getOwner();
        }
        return null;
    }

    // Moves this link into the new owner's extra info; a previous container left empty is detached from its owner.
    @Override
    public void setOwner(EObject newOwner) {
        // Read before the move, since afterwards getExtraInfo returns the new container.
        ExtraInfo info = getExtraInfo();
        // A null owner only removes this link from its current ExtraInfo.
        setExtraInfo(newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null);
        if (info != null && info.isEmpty()) {
            info.setOwner(null);
        }
    }

    @Override
    public boolean isExternal() {
        // Feature 4 is the target, so a link counts as external exactly when it has a target,
        // whatever its URI.
        return eIsSet(4);
    }

    @Override
    public URI getUri() {
        return location;
    }

    @Override
    public void setUri(URI newLocation) {
        URI oldLocation = location;
        location = newLocation;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 3, oldLocation, location));
        }
    }

    @Override
    public EObject getTarget() {
        // The stored proxy is replaced by the resolved object. RESOLVE is sent only if resolution
        // yielded a different object.
        if (target != null && target.eIsProxy()) {
            InternalEObject oldTarget = (InternalEObject) target;
            target = eResolveProxy(oldTarget);
            if (target != oldTarget && eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, 4, oldTarget, target));
            }
        }
        return target;
    }

    public EObject getRawTarget() {
        return target;
    }

    @Override
    public void setTarget(EObject newTarget) {
        EObject oldTarget = target;
        target = newTarget;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTarget, target));
        }
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String newComment) {
        String oldComment = comment;
        // Null is stored as "", so eIsSet(5) is true only for a non-empty comment.
        comment = Strings.nullToEmpty(newComment);
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 5, oldComment, comment));
        }
    }

    @Override
    public String getType() {
        if (isExternal()) {
            return "model";
        }
        URI uri = getUri();
        if (uri == null) {
            return "model";
        }
        if (!uri.isFile() && !uri.isRelative()) {
            return "url";
        }
        return "file";
    }

    public void setType(String type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getName() {
        URI uri = getUri();
        // Null when there is no URI or it is empty. A file link yields its decoded last segment,
        // e.g. "file:/a/my%20doc.txt" gives "my doc.txt". Any other link yields the whole URI
        // text.
        if (uri != null && !uri.isEmpty()) {
            if (getType().equals("file")) {
                return uri.segmentCount() > 0 ? URI.decode(uri.lastSegment()) : "";
            }
            return uri.toString();
        }
        return null;
    }

    public void setName(String name) {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getPath() {
        URI uri = getUri();
        if (uri != null && !uri.isEmpty()) {
            if (getType().equals("file")) {
                // A file URI with one segment or none has no parent, so the path is "".
                return uri.segmentCount() > 1 ? URI.decode(uri.trimSegments(1).devicePath()) : "";
            }
            if (uri.hasAuthority()) {
                return uri.scheme() + "://";
            }
            return uri.scheme() + ":";
        }
        return null;
    }

    public void setPath(String path) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void copyFrom(Hyperlink hyperlink) {
        // For each settable feature, a value set on the source is copied and one unset there is
        // unset here. Afterwards this link's set state matches the source for those features.
        for (EStructuralFeature feature : settableFeatures) {
            if (hyperlink.eIsSet(feature)) {
                this.eSet(feature, hyperlink.eGet(feature));
            } else if (this.eIsSet(feature)) {
                this.eUnset(feature);
            }
        }
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
        switch (featureID) {
            case 0:
                // Called from the ExtraInfo side when it adds this link. Any previous container is
                // left first, so the link never sits in two.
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
                // The container is already removing this link, so only the pointer is cleared,
                // with no call back.
                return basicSetContainer(null, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
            case 0:
                // Asks the ExtraInfo to drop this link from its feature 3 list.
                return eInternalContainer().eInverseRemove(this, 3, ExtraInfo.class, msgs);
            default:
                return super.eBasicRemoveFromContainerFeature(msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                // Without resolve, container, owner and target are returned raw, possibly as
                // proxies.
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
                return isExternal();
            case 3:
                return getUri();
            case 4:
                if (resolve) {
                    return getTarget();
                }
                return getRawTarget();
            case 5:
                return getComment();
            case 6:
                return getType();
            case 7:
                return getName();
            case 8:
                return getPath();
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
            case 3:
                setUri((URI) newValue);
                return;
            case 4:
                setTarget((EObject) newValue);
                return;
            case 5:
                setComment((String) newValue);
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
            case 3:
                setUri(LOCATION_EDEFAULT);
                return;
            case 4:
                setTarget((EObject) null);
                return;
            case 5:
                setComment(COMMENT_EDEFAULT);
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
                return isExternal();
            case 3:
                return LOCATION_EDEFAULT == null ? location != null : !LOCATION_EDEFAULT.equals(location);
            case 4:
                return target != null;
            case 5:
                return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
            case 6:
                // getType never returns "", so the type always reports as set.
                return TYPE_EDEFAULT == null ? getType() != null : !TYPE_EDEFAULT.equals(getType());
            case 7:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case 8:
                return PATH_EDEFAULT == null ? getPath() != null : !PATH_EDEFAULT.equals(getPath());
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case 0:
                // Operation 0 is copyFrom, which has no result.
                copyFrom((Hyperlink) arguments.get(0));
                return null;
            default:
                return super.eInvoke(operationID, arguments);
        }
    }

    @Override
    public String toString() {
        // A proxy prints only the base form, without its fields.
        if (eIsProxy()) {
            return super.toString();
        }
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" (location: ");
        builder.append(location);
        builder.append(", comment: ");
        builder.append(comment);
        builder.append(')');
        return builder.toString();
    }
}
