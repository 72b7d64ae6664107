/*
 * Implements a synchronization entry, built on AbstractRegexEntry, that contains two FeaturePath
 * objects: a source path and a target path. Each setter keeps containment consistent. It detaches
 * the old path, makes the new path's container this entry, stores the field, and sends all
 * notifications in one chain. Each getter resolves a proxy path and adopts the resolved object
 * when it has no container. Validation of both paths is delegated to ExtensionPathValidator, and
 * every feature or operation id not handled here goes to the superclass.
 */
package net.dalvavo.model.extension.impl;

import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import net.dalvavo.emf.common.auxiliary.FeaturePath;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.PathSynchronizationEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Entry whose source path and target path are FeaturePaths it contains.
 * The EOPPOSITE_FEATURE_BASE offset passed to the inverse calls makes this entry their container
 * through that feature.
 */
public class PathSynchronizationEntryImpl extends AbstractRegexEntry implements
        PathSynchronizationEntry {

    protected PathSynchronizationEntryImpl() {
    }

    @Override
    protected EClass eStaticClass() {
        // The EClass whose feature and operation ids the switches below recognise; other ids reach
        // AbstractRegexEntry.
        return ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY;
    }

    protected FeaturePath sourcePath;
    @Override
    public FeaturePath getSourcePath() {
        if (sourcePath != null && sourcePath.eIsProxy()) {
            InternalEObject oldSourcePath = (InternalEObject) sourcePath;
            // The resolved path replaces the proxy in the field, so later calls return it without
            // resolving again.
            sourcePath = (FeaturePath) eResolveProxy(oldSourcePath);
            if (sourcePath != oldSourcePath) {
                InternalEObject newSourcePath = (InternalEObject) sourcePath;
                // The proxy is detached from this entry. The resolved object becomes contained
                // here only if it has no container yet; if it already has one, the field points to
                // it without this entry being its container.
                NotificationChain msgs = oldSourcePath.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, null, null);
                if (newSourcePath.eInternalContainer() == null) {
                    msgs = newSourcePath.eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, null, msgs);
                }
                if (msgs != null) {
                    msgs.dispatch();
                }
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, oldSourcePath, sourcePath));
                }
            }
        }
        return sourcePath;
    }
    public FeaturePath basicGetSourcePath() {
        // Returns the field as stored, possibly a proxy; used by eGet when resolve is false.
        return sourcePath;
    }
    public NotificationChain basicSetSourcePath(FeaturePath newSourcePath, NotificationChain msgs) {
        FeaturePath oldSourcePath = sourcePath;
        // Stores the field and queues a SET notification on msgs without touching the path's
        // container pointer, so callers must do that half themselves.
        sourcePath = newSourcePath;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, oldSourcePath, newSourcePath);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
    @Override
    public void setSourcePath(FeaturePath newSourcePath) {
        // The reference test treats only the same object as unchanged. In that case just a touch
        // notification with equal old and new values is sent.
        if (newSourcePath != sourcePath) {
            NotificationChain msgs = null;
            if (sourcePath != null)
                msgs = ((InternalEObject)sourcePath).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, null, msgs);
            if (newSourcePath != null)
                msgs = ((InternalEObject)newSourcePath).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, null, msgs);
            // The field is written after both inverse calls, and every notification is then sent
            // in one dispatch.
            msgs = basicSetSourcePath(newSourcePath, msgs);
            if (msgs != null) msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, newSourcePath, newSourcePath));
    }

    /**
     * Contained FeaturePath for the target side; it may hold a proxy until getTargetPath resolves
     * it.
     */
    protected FeaturePath targetPath;
    @Override
    public FeaturePath getTargetPath() {
        // Same proxy adoption as getSourcePath, on the target path.
        if (targetPath != null && targetPath.eIsProxy()) {
            InternalEObject oldTargetPath = (InternalEObject) targetPath;
            targetPath = (FeaturePath) eResolveProxy(oldTargetPath);
            if (targetPath != oldTargetPath) {
                InternalEObject newTargetPath = (InternalEObject) targetPath;
                NotificationChain msgs = oldTargetPath.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, null, null);
                // As for the source path, a resolved path that already has a container is
                // referenced but not adopted.
                if (newTargetPath.eInternalContainer() == null) {
                    msgs = newTargetPath.eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, null, msgs);
                }
                if (msgs != null) {
                    msgs.dispatch();
                }
                if (eNotificationRequired()) {
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, oldTargetPath, targetPath));
                }
            }
        }
        return targetPath;
    }
    public FeaturePath basicGetTargetPath() {
        return targetPath;
    }
    public NotificationChain basicSetTargetPath(FeaturePath newTargetPath, NotificationChain msgs) {
        FeaturePath oldTargetPath = targetPath;
        // Writes the field and queues the SET notification; container pointers are handled by the
        // callers.
        targetPath = newTargetPath;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, oldTargetPath, newTargetPath);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }
    @Override
    public void setTargetPath(FeaturePath newTargetPath) {
        // Same sequence as setSourcePath, on the target path.
        if (newTargetPath != targetPath) {
            NotificationChain msgs = null;
            if (targetPath != null)
                msgs = ((InternalEObject)targetPath).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, null, msgs);
            if (newTargetPath != null)
                msgs = ((InternalEObject)newTargetPath).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, null, msgs);
            msgs = basicSetTargetPath(newTargetPath, msgs);
            if (msgs != null)
                msgs.dispatch();
        }
        else if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, newTargetPath, newTargetPath));
    }

    @Override
    public boolean validateSourcePath(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Delegates to ExtensionPathValidator with this entry, its diagnostics and the context;
        // the returned boolean is the validation result.
        return ExtensionPathValidator.validateSourcePath(this, diagnostics, context);
    }

    @Override
    public boolean validateTargetPath(DiagnosticChain diagnostics, Map<Object, Object> context) {
        // Delegates the target-path check to ExtensionPathValidator in the same way.
        return ExtensionPathValidator.validateTargetPath(this, diagnostics, context);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
                                            NotificationChain msgs) {
        switch (featureID) {
            // Reached with the plain feature id when a contained path leaves this entry, for
            // example when it is moved into another container. Only the field is cleared, because
            // the path updates its own pointer.
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
                return basicSetSourcePath(null, msgs);
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
                return basicSetTargetPath(null, msgs);
        }
        return super.eInverseRemove(otherEnd, featureID, msgs);
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
                // resolve true may resolve and adopt a proxy; false returns the stored reference
                // unchanged.
                if (resolve) return getSourcePath();
                return basicGetSourcePath();
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
                if (resolve) return getTargetPath();
                return basicGetTargetPath();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
                // A null value detaches the current path, just as eUnset does.
                setSourcePath((FeaturePath)newValue);
                return;
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
                setTargetPath((FeaturePath)newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
                // Setting null goes through the full setter, so the old path's container pointer
                // is cleared as well.
                setSourcePath(null);
                return;
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
                setTargetPath(null);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
                // No default applies: a path counts as set exactly while the field is non-null,
                // even if it is an unresolved proxy.
                return sourcePath != null;
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
                return targetPath != null;
        }
        return super.eIsSet(featureID);
    }

    @Override
    public Object eInvoke(int operationID, EList<?> arguments) throws InvocationTargetException {
        switch (operationID) {
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY___VALIDATE_SOURCE_PATH:
                // Both operations take a DiagnosticChain and a context map and return the
                // validation result boxed as a Boolean.
                return validateSourcePath((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
            case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY___VALIDATE_TARGET_PATH:
                // The context map cast is unchecked; a wrong argument type fails with a
                // ClassCastException here or later when it is used.
                return validateTargetPath((DiagnosticChain)arguments.get(0), (Map<Object, Object>)arguments.get(1));
        }
        return super.eInvoke(operationID, arguments);
    }

}
