/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): helpers.
 */
package org.eclipse.emf.transaction.util;

import org.eclipse.emf.transaction.TransactionalEditingDomain;

public final class TransactionUtil {

	private TransactionUtil() {
	}

	/** The domain as the given type, or null when it is none. */
	public static <T> T getAdapter(TransactionalEditingDomain domain, Class<T> type) {
		return type.isInstance(domain) ? type.cast(domain) : null;
	}
}
