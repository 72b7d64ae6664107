/*
 * Stores three nullable strings for a synchronization entry and exposes them both through typed
 * accessors and through EMF's reflective eGet, eSet, eUnset and eIsSet, which dispatch on the
 * SynchronizationEntry feature IDs. Every change goes through a setter, so reflective writes and
 * direct calls send the same SET notification whenever eNotificationRequired is true. The class is
 * abstract, so instances come only from subclasses.
 */
package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.SynchronizationEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base for regex-driven synchronization entries. The accessor names differ from the fields: source
 * name is the pattern, target name is replaceAll, and label is replaceFirst. All three default to
 * null.
 */
public abstract class AbstractRegexEntry extends MinimalEObjectImpl.Container implements SynchronizationEntry {

    /**
     * Defaults are null, so an entry that was never set and one reset by eUnset look the same to
     * eIsSet.
     */
    protected static final String PATTERN_DEFAULT = null;

    protected String pattern = PATTERN_DEFAULT;

    protected static final String REPLACE_ALL_DEFAULT = null;

    protected String replaceAll = REPLACE_ALL_DEFAULT;

    protected static final String REPLACE_FIRST_DEFAULT = null;

    protected String replaceFirst = REPLACE_FIRST_DEFAULT;

    protected AbstractRegexEntry() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // The reflective feature IDs used below belong to the SynchronizationEntry class, so any
        // ID constant added to the switches must also come from SYNCHRONIZATION_ENTRY.
        return ExtensionPackage.Literals.SYNCHRONIZATION_ENTRY;
    }

    public String getSourceName() {
        return pattern;
    }

    public void setSourceName(String newPattern) {
        // The old value is captured before the assignment so the notification carries both old and
        // new; there is no equality check, so setting "a" over "a" still notifies listeners.
        String oldPattern = pattern;
        pattern = newPattern;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME, oldPattern, pattern));
        }
    }

    public String getTargetName() {
        return replaceAll;
    }

    public void setTargetName(String newReplaceAll) {
        String oldReplaceAll = replaceAll;
        replaceAll = newReplaceAll;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME, oldReplaceAll, replaceAll));
        }
    }

    public String getLabel() {
        return replaceFirst;
    }

    public void setLabel(String newReplaceFirst) {
        String oldReplaceFirst = replaceFirst;
        replaceFirst = newReplaceFirst;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL, oldReplaceFirst, replaceFirst));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME:
                return getSourceName();
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME:
                return getTargetName();
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL:
                return getLabel();
        }
        // IDs not handled here are passed to the superclass unchanged.
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME:
                // A non-String value fails the cast with ClassCastException before any field
                // changes.
                setSourceName((String) newValue);
                return;
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME:
                setTargetName((String) newValue);
                return;
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL:
                setLabel((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME:
                // Unset goes through the setter rather than writing the field, so listeners
                // receive a SET from the old value to null.
                setSourceName(PATTERN_DEFAULT);
                return;
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME:
                setTargetName(REPLACE_ALL_DEFAULT);
                return;
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL:
                setLabel(REPLACE_FIRST_DEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME:
                // With a null default this reduces to a non-null test, so an empty string ""
                // counts as set.
                return PATTERN_DEFAULT == null ? pattern != null : !PATTERN_DEFAULT.equals(pattern);
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME:
                return REPLACE_ALL_DEFAULT == null ? replaceAll != null : !REPLACE_ALL_DEFAULT.equals(replaceAll);
            case ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL:
                return REPLACE_FIRST_DEFAULT == null ? replaceFirst != null : !REPLACE_FIRST_DEFAULT.equals(replaceFirst);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is printed by the superclass alone, without the three values.
        if (eIsProxy()) return super.toString();

        StringBuilder result = new StringBuilder(super.toString());
        // Labels use the field names, so the source name is printed as pattern and the target name
        // as replaceAll.
        result.append(" (pattern: ");
        result.append(pattern);
        result.append(", replaceAll: ");
        result.append(replaceAll);
        result.append(", replaceFirst: ");
        result.append(replaceFirst);
        result.append(')');
        return result.toString();
    }
}
