package app.sync;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.dalvavo.model.extension.Prunable;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class checks if the object has empty contents.
 *
 */
public class EmptyContentCheck {
    
    /**
     * RETURNS {@code true} if the object has no non-empty contents.
     * RETURNS {@code false} if otherwise.
     * 
     * @param prunable object to be checked
     * @return whether or not prunable object has no non-empty contents
     */
    public static boolean isEmptyContent(Prunable prunable) {
        // Only non-derived, changeable features that are set count, so unset or derived features
        // never make the object non-empty. An empty containment lets the later features decide.
        for(Iterator<EStructuralFeature> iterator = prunable.eClass().getEAllStructuralFeatures().iterator(); iterator.hasNext();) {
            EStructuralFeature feature = iterator.next();
            if(!feature.isDerived() && feature.isChangeable() && prunable.eIsSet(feature)) {
                if(feature instanceof EReference) {
                    EReference reference = (EReference)feature;
                    if(reference.isContainment()) {
                        // A containment is empty only if everything it holds is an empty Prunable.
                        if(isEmptyContainment(prunable, reference)) {
                            continue;
                        }
                    }
                }
                return false;
            }
        }
        return true;
    }
    
    protected static boolean isEmptyContainment(Prunable prunable, EReference reference) {
        if(reference.isMany()) {
            for(Object obj : (List<?>)prunable.eGet(reference)) {
                if(!isEmptyValue(reference, obj)) {
                    return false;
                }
            }
            // An empty many-valued containment counts as empty.
            return true;
        }
        return isEmptyValue(reference, prunable.eGet(reference));
    }
    
    protected static boolean isEmptyValue(EReference reference, Object obj) {
        // For map-entry references the entry's value is tested, not the entry. A null or
        // non-Prunable value counts as non-empty.
        if(reference.getEType().getInstanceClass() == Map.Entry.class) {
            obj = ((Map.Entry<?, ?>)obj).getValue();
        }
        return obj instanceof Prunable && ((Prunable)obj).isEmpty();
    }
}
