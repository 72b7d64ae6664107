/*
 * Implements a hyperlink model object that lives in an ExtraInfo's hyperlinks list and computes
 * most of its visible values. Only the URI, the target reference and the comment are stored. Type,
 * name and path are worked out on each read from the target and the URI. Containment is kept
 * consistent in both directions: setExtraInfo, setOwner and the inverse callbacks update this
 * object's container pointer and the ExtraInfo's list together, and send their notifications as
 * one chain. The reflective eGet/eSet/eUnset/eIsSet switches route feature ids to the typed
 * accessors, and copyFrom uses them to copy one link onto another.
 */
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
 * A link held in an ExtraInfo. Type, name and path are computed from the URI, and their setters
 * throw.
 */
public class HyperlinkImpl extends MinimalEObjectImpl.Container implements Hyperlink {

    // Features copied by copyFrom: changeable, not derived and not a container reference.
    private static final List<EStructuralFeature> settableFeatures = ExtensionPackage.Literals.HYPERLINK.getEStructuralFeatures()
            .stream()
            .filter(f -> f.isChangeable() && !f.isDerived() && !(f instanceof EReference && ((EReference) f).isContainer()))
            .collect(Collectors.toList());

    /**
     * Default for the external flag; isExternal computes the value from the target instead of
     * reading a field.
     */
    protected static final boolean EXTERNAL_EDEFAULT = false;

    /**
     * The default URI is null, so eUnset clears the URI and eIsSet counts any non-null URI as set.
     */
    protected static final URI URI_EDEFAULT = null;

    /**
     * The only input to getName and getPath, and to getType whenever no target is set.
     */
    protected URI uri = URI_EDEFAULT;

    /**
     * A plain reference, not contained, that may hold a proxy until getTarget resolves it; any
     * non-null value makes isExternal true.
     */
    protected EObject target;

    protected static final String COMMENT_EDEFAULT = "";

    /**
     * Starts as "" to match COMMENT_EDEFAULT; setComment never stores null here.
     */
    protected String comment = "";

    /**
     * Read only by eIsSet. getType returns "model", "url" or "file" and never "", so the type
     * feature always reports as set.
     */
    protected static final String TYPE_EDEFAULT = "";

    protected static final String NAME_EDEFAULT = "";

    protected static final String PATH_EDEFAULT = "";

    protected HyperlinkImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        // The EClass whose feature list settableFeatures filters and whose feature ids the
        // reflective switches below handle.
        return ExtensionPackage.Literals.HYPERLINK;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        // A link held by some other container through a different feature has no ExtraInfo, so
        // null is returned in that case as well.
        if (eContainerFeatureID() != ExtensionPackage.HYPERLINK__EXTRA_INFO) {
            return null;
        }
        // eContainer may resolve a proxy container; basicGetExtraInfo uses eInternalContainer and
        // returns the raw pointer.
        return (ExtraInfo) eContainer();
    }

    public ExtraInfo basicGetExtraInfo() {
        if (eContainerFeatureID() != ExtensionPackage.HYPERLINK__EXTRA_INFO) {
            return null;
        }
        return (ExtraInfo) eInternalContainer();
    }

    public NotificationChain basicSetExtraInfo(ExtraInfo newExtraInfo, NotificationChain msgs) {
        // Sets only the container pointer and feature id and adds their notification to msgs. The
        // ExtraInfo's list is left alone, so callers must pair this call with the matching inverse
        // call on the other side.
        return eBasicSetContainer((InternalEObject) newExtraInfo, ExtensionPackage.HYPERLINK__EXTRA_INFO, msgs);
    }

    @Override
    public void setExtraInfo(ExtraInfo newExtraInfo) {
        // If the same ExtraInfo already holds this link, or both are null, only a touch
        // notification with equal old and new values is sent.
        if (newExtraInfo == eInternalContainer() && (eContainerFeatureID() == ExtensionPackage.HYPERLINK__EXTRA_INFO || newExtraInfo == null)) {
            if (eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.HYPERLINK__EXTRA_INFO, newExtraInfo, newExtraInfo));
            }
        } else {
            // Blocks moving this link into an ExtraInfo that sits inside the link itself, which
            // would create a containment cycle.
            if (EcoreUtil.isAncestor(this, newExtraInfo)) {
                throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
            }
            NotificationChain msgs = null;
            // Leaves the old container first, so the old ExtraInfo's hyperlinks list drops this
            // link before the new list gains it. Notifications are collected in msgs.
            if (eInternalContainer() != null) {
                msgs = eBasicRemoveFromContainer(msgs);
            }
            if (newExtraInfo != null) {
                // The ExtraInfo feature that holds hyperlinks, as in
                // eBasicRemoveFromContainerFeature. The container pointer itself is set on the
                // next line.
                msgs = ((InternalEObject) newExtraInfo).eInverseAdd(this, ExtensionPackage.EXTRA_INFO__HYPERLINKS, ExtraInfo.class, msgs);
            }
            // The container pointer is set after the new list has added the link. The gathered
            // notifications are then sent together, so listeners only see the state in which both
            // sides agree.
            NotificationChain result = basicSetExtraInfo(newExtraInfo, msgs);
            if (result != null) {
                result.dispatch();
            }
        }
    }

    @Override
    public EObject getOwner() {
        EObject owner = basicGetOwner();
        // A proxy owner is resolved for the caller, but the resolved object is not stored here.
        return owner != null && owner.eIsProxy() ? eResolveProxy((InternalEObject) owner) : owner;
    }

    public EObject basicGetOwner() {
        // The owner is derived: it is the owner recorded on this link's ExtraInfo, or null when
        // the link is in none.
        ExtraInfo info = getExtraInfo();
        if (info != null) {
            return info.getOwner();
        }
        return null;
    }

    // Moves this link into the new owner's extra info; a previous container left empty is detached from its owner.
    @Override
    public void setOwner(EObject newOwner) {
        // The old ExtraInfo is captured before the move because getExtraInfo returns the new one
        // afterwards. Example: this link is the only entry of A's info and setOwner(B) is called.
        // The link moves into B's info, A's info is left empty, and its owner is set to null.
        ExtraInfo info = getExtraInfo();
        setExtraInfo(newOwner != null ? ExtraInfoUtil.getExtraInfo(newOwner) : null);
        if (info != null && info.isEmpty()) {
            info.setOwner(null);
        }
    }

    @Override
    public boolean isExternal() {
        // A link counts as external exactly when it has a target, whatever its URI.
        return eIsSet(ExtensionPackage.HYPERLINK__TARGET);
    }

    @Override
    public URI getUri() {
        return uri;
    }

    @Override
    public void setUri(URI newUri) {
        URI oldUri = uri;
        uri = newUri;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.HYPERLINK__URI, oldUri, uri));
        }
    }

    @Override
    public EObject getTarget() {
        // Resolves the proxy lazily and stores the result in the field, so later calls skip
        // resolution. A RESOLVE notification is sent only when resolution produced a different
        // object.
        if (target != null && target.eIsProxy()) {
            InternalEObject oldTarget = (InternalEObject) target;
            target = eResolveProxy(oldTarget);
            if (target != oldTarget && eNotificationRequired()) {
                eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExtensionPackage.HYPERLINK__TARGET, oldTarget, target));
            }
        }
        return target;
    }

    public EObject basicGetTarget() {
        // Returns the field without proxy resolution; eGet uses this when resolve is false.
        return target;
    }

    @Override
    public void setTarget(EObject newTarget) {
        EObject oldTarget = target;
        // There is no equality check, so a SET notification goes out even when the same target is
        // set again.
        target = newTarget;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.HYPERLINK__TARGET, oldTarget, target));
        }
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String newComment) {
        String oldComment = comment;
        // Null is stored as "", so the comment is set only when it is not empty.
        comment = Strings.nullToEmpty(newComment);
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.HYPERLINK__COMMENT, oldComment, comment));
        }
    }

    @Override
    public String getType() {
        // The target takes precedence over the URI. A link with a target is "model" whatever its
        // URI, and a link with neither a target nor a URI is "model" too.
        if (isExternal()) {
            return "model";
        }
        URI uri = getUri();
        if (uri == null) {
            return "model";
        }
        // A file-scheme URI or a relative URI such as "docs/a.txt" is "file". An absolute URI with
        // any other scheme, such as an http one, is "url".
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
        // A null or empty URI gives null. For a file such as "file:/a/b/my%20doc.txt", the last
        // segment is decoded to "my doc.txt". A "url" link returns the whole URI string.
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
                // For "file:/a/b/x.txt", the last segment is trimmed and "/a/b" is returned
                // decoded. With one segment or none the result is "". A URL yields its scheme plus
                // "://" when it has an authority, or only the scheme plus ":" when it does not.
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
        // Each filtered feature is taken from the source through reflection, or unset here when
        // the source has it unset. The target is assigned as the same object, not duplicated. The
        // container reference is filtered out, so the copy stays in its own ExtraInfo.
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
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                // Called by the ExtraInfo when it adds this link from its own side. The link
                // leaves any current container before the pointer is set, so it never sits in two
                // lists.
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
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                // Only the container pointer is cleared; the ExtraInfo side is already removing
                // the link from its list.
                return basicSetExtraInfo(null, msgs);
            default:
                return super.eInverseRemove(otherEnd, featureID, msgs);
        }
    }

    @Override
    public NotificationChain eBasicRemoveFromContainerFeature(NotificationChain msgs) {
        switch (eContainerFeatureID()) {
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                // Asks the ExtraInfo to drop this link from its hyperlinks.
                return eInternalContainer().eInverseRemove(this, ExtensionPackage.EXTRA_INFO__HYPERLINKS, ExtraInfo.class, msgs);
            default:
                return super.eBasicRemoveFromContainerFeature(msgs);
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        // The resolve flag picks between the proxy-resolving getters and the basic ones for the
        // three references. All other features are read through their plain getters.
        switch (featureID) {
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                if (resolve) {
                    return getExtraInfo();
                }
                return basicGetExtraInfo();
            case ExtensionPackage.HYPERLINK__OWNER:
                if (resolve) {
                    return getOwner();
                }
                return basicGetOwner();
            case ExtensionPackage.HYPERLINK__EXTERNAL:
                return isExternal();
            case ExtensionPackage.HYPERLINK__URI:
                return getUri();
            case ExtensionPackage.HYPERLINK__TARGET:
                if (resolve) {
                    return getTarget();
                }
                return basicGetTarget();
            case ExtensionPackage.HYPERLINK__COMMENT:
                return getComment();
            case ExtensionPackage.HYPERLINK__TYPE:
                return getType();
            case ExtensionPackage.HYPERLINK__NAME:
                return getName();
            case ExtensionPackage.HYPERLINK__PATH:
                return getPath();
            default:
                return super.eGet(featureID, resolve, coreType);
        }
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        // Only the stored and container-related features are handled here. The computed external,
        // type, name and path features fall through to the superclass handling.
        switch (featureID) {
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                setExtraInfo((ExtraInfo) newValue);
                return;
            case ExtensionPackage.HYPERLINK__OWNER:
                setOwner((EObject) newValue);
                return;
            case ExtensionPackage.HYPERLINK__URI:
                setUri((URI) newValue);
                return;
            case ExtensionPackage.HYPERLINK__TARGET:
                setTarget((EObject) newValue);
                return;
            case ExtensionPackage.HYPERLINK__COMMENT:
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
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                setExtraInfo(null);
                return;
            case ExtensionPackage.HYPERLINK__OWNER:
                setOwner(null);
                return;
            case ExtensionPackage.HYPERLINK__URI:
                // Restores the defaults. After an unset the URI is null and getComment returns "",
                // so eIsSet reports both as unset.
                setUri(URI_EDEFAULT);
                return;
            case ExtensionPackage.HYPERLINK__TARGET:
                setTarget(null);
                return;
            case ExtensionPackage.HYPERLINK__COMMENT:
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
            case ExtensionPackage.HYPERLINK__EXTRA_INFO:
                // The container and the owner count as set exactly when the unresolved values are
                // non-null.
                return basicGetExtraInfo() != null;
            case ExtensionPackage.HYPERLINK__OWNER:
                return basicGetOwner() != null;
            case ExtensionPackage.HYPERLINK__EXTERNAL:
                return isExternal();
            case ExtensionPackage.HYPERLINK__URI:
                return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
            case ExtensionPackage.HYPERLINK__TARGET:
                return target != null;
            case ExtensionPackage.HYPERLINK__COMMENT:
                return COMMENT_EDEFAULT == null ? comment != null : !COMMENT_EDEFAULT.equals(comment);
            case ExtensionPackage.HYPERLINK__TYPE:
                return TYPE_EDEFAULT == null ? getType() != null : !TYPE_EDEFAULT.equals(getType());
            case ExtensionPackage.HYPERLINK__NAME:
                return NAME_EDEFAULT == null ? getName() != null : !NAME_EDEFAULT.equals(getName());
            case ExtensionPackage.HYPERLINK__PATH:
                return PATH_EDEFAULT == null ? getPath() != null : !PATH_EDEFAULT.equals(getPath());
            default:
                return super.eIsSet(featureID);
        }
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case ExtensionPackage.HYPERLINK___COPY_FROM:
                // copyFrom has no result.
                copyFrom((Hyperlink) arguments.get(0));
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
        // For an unproxied link with no URI and an empty comment, this appends " (uri: null,
        // comment: )" to the superclass text.
        StringBuilder builder = new StringBuilder(super.toString());
        builder.append(" (uri: ");
        builder.append(uri);
        builder.append(", comment: ");
        builder.append(comment);
        builder.append(')');
        return builder.toString();
    }
}
