package app.sync;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Reads the entries of a diagnostic's data array.
 */
final class ObjectArrayHelper {
    private ObjectArrayHelper() {
    }

    /**
     * @return the first structural feature among the objects, or {@code null} if there is none
     */
    static EStructuralFeature getFeature(Object[] objects) {
        if (objects != null) {
            for (Object object : objects) {
                if (object instanceof EStructuralFeature) {
                    return (EStructuralFeature) object;
                }
            }
        }
        return null;
    }
}
