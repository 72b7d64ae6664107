/*
 * Stand-in for the maker's library class CachedFilteringList: a read-only view of the elements of
 * a list that pass a filter, computed once when the view is made.
 */
package net.dalvavo.common.collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class CachedFilteringList<E> extends AbstractList<E> {

	private final List<E> elements = new ArrayList<>();

	public CachedFilteringList(List<E> source, Predicate<? super E> filter) {
		for (E element : source) {
			if (filter.test(element)) {
				elements.add(element);
			}
		}
	}

	@Override
	public E get(int index) {
		return elements.get(index);
	}

	@Override
	public int size() {
		return elements.size();
	}
}
