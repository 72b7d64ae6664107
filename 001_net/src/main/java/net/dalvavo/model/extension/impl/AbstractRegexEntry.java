package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.SynchronizationEntry;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base for regex-driven synchronization entries. The accessor names differ from the fields: source
 * name is the pattern (feature 0), target name is replaceAll (feature 1), and label is
 * replaceFirst (feature 2). All three default to null.
 */
public abstract class AbstractRegexEntry extends MinimalEObjectImpl.Container implements SynchronizationEntry {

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
        return ExtensionPackage.Literals.SYNCHRONIZATION_ENTRY;
    }

    public String getSourceName() {
        return pattern;
    }

    public void setSourceName(String newPattern) {
        String oldPattern = pattern;
        pattern = newPattern;
        if (eNotificationRequired()) {
            // Every setter sends a SET event with its feature ID, even when the new value equals
            // the old one.
            eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPattern, pattern));
        }
    }

    public String getTargetName() {
        return replaceAll;
    }

    public void setTargetName(String newReplaceAll) {
        String oldReplaceAll = replaceAll;
        replaceAll = newReplaceAll;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldReplaceAll, replaceAll));
        }
    }

    public String getLabel() {
        return replaceFirst;
    }

    public void setLabel(String newReplaceFirst) {
        String oldReplaceFirst = replaceFirst;
        replaceFirst = newReplaceFirst;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReplaceFirst, replaceFirst));
        }
    }

    @Override
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case 0:
                return getSourceName();
            case 1:
                return getTargetName();
            case 2:
                return getLabel();
        }
        return super.eGet(featureID, resolve, coreType);
    }

    @Override
    public void eSet(int featureID, Object newValue) {
        switch (featureID) {
            case 0:
                setSourceName((String) newValue);
                return;
            case 1:
                setTargetName((String) newValue);
                return;
            case 2:
                setLabel((String) newValue);
                return;
        }
        super.eSet(featureID, newValue);
    }

    @Override
    public void eUnset(int featureID) {
        switch (featureID) {
            case 0:
                // Unset goes through the setters, so listeners still receive a SET back to null.
                setSourceName(PATTERN_DEFAULT);
                return;
            case 1:
                setTargetName(REPLACE_ALL_DEFAULT);
                return;
            case 2:
                setLabel(REPLACE_FIRST_DEFAULT);
                return;
        }
        super.eUnset(featureID);
    }

    @Override
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case 0:
                // With null defaults, "set" means non-null, so an empty pattern or replacement
                // counts as set.
                return PATTERN_DEFAULT == null ? pattern != null : !PATTERN_DEFAULT.equals(pattern);
            case 1:
                return REPLACE_ALL_DEFAULT == null ? replaceAll != null : !REPLACE_ALL_DEFAULT.equals(replaceAll);
            case 2:
                return REPLACE_FIRST_DEFAULT == null ? replaceFirst != null : !REPLACE_FIRST_DEFAULT.equals(replaceFirst);
        }
        return super.eIsSet(featureID);
    }

    @Override
    public String toString() {
        // A proxy is printed in the base form without field values.
        if (eIsProxy()) return super.toString();

        // Labels use the field names, not the accessor names, for example " (pattern: a.*,
        // replaceAll: b, replaceFirst: null)".
        StringBuilder result = new StringBuilder(super.toString());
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
