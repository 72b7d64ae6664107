/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): a transaction's
 * state.
 */
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;

public interface Transaction {

	/** OK while it runs and after a commit; ERROR once it is rolled back. */
	IStatus getStatus();

	boolean isReadOnly();
}
