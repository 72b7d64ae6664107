/*
 * Stand-in for the maker's library class EcoreQueries: queries over the contents of a model.
 */
package net.dalvavo.emf.common.ecore;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class EcoreQueries {

	public static final EcoreQueries INSTANCE = new EcoreQueries();

	/** The object and all its contents, and their proxies resolved, that are of the given class. */
	public <T> Iterable<T> getAll(EObject owner, EClass eClass, Class<T> type) {
		List<T> result = new ArrayList<>();
		TreeIterator<Object> contents = EcoreUtil.getAllContents(List.of(owner), true);
		while (contents.hasNext()) {
			Object object = contents.next();
			if (object instanceof EObject && eClass.isSuperTypeOf(((EObject) object).eClass())) {
				result.add(type.cast(object));
			}
		}
		return result;
	}
}
