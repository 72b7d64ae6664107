/*
 * Decides whether a Prunable model object holds no data of its own: it does when a set, non-derived,
 * changeable feature is not an empty containment. A containment feature counts as empty only when
 * every value it holds is itself an empty Prunable, recursing through each value's isEmpty().
 */
package net.dalvavo.model.extension.operations;

import java.util.List;
import java.util.Map;

import net.dalvavo.model.extension.Prunable;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;

public class PrunableOperations {
	public static boolean isEmpty(Prunable prunable) {
		for (EStructuralFeature feature : prunable.eClass().getEAllStructuralFeatures()) {
			if (!feature.isDerived() && feature.isChangeable() && prunable.eIsSet(feature)) {
				if (feature instanceof EReference) {
					EReference reference = (EReference)feature;
					if (reference.isContainment()) {
						// A set containment feature counts by its values, and any other set
						// feature makes the object non-empty.
						if (isContainmentEmpty(prunable, reference)) {
							continue;
						}
					}
				}
				return false;
			}
		}
		return true;
	}

	protected static boolean isContainmentEmpty(Prunable prunable, EReference reference) {
		if (reference.isMany()) {
			@SuppressWarnings({"rawtypes", "unchecked"}) // EReference.eGet(EObject) when isMany() must be a EList
			List<?> list = (List)prunable.eGet(reference);
			return list.stream().allMatch(element -> isEmpty(reference, element));
		} else {
			return isEmpty(reference, prunable.eGet(reference));
		}
	}

	/**
	 * Values of a Map.Entry-typed reference are unwrapped to the entry's value, and a null or
	 * non-Prunable value counts as non-empty.
	 */
	protected static boolean isEmpty(EReference reference, Object value) {
		if (reference.getEType().getInstanceClass() == Map.Entry.class) {
			value = ((Map.Entry<?, ?>)value).getValue();
		}
		return (value instanceof Prunable) && ((Prunable)value).isEmpty();
	}
}
