/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): thrown by a
 * pre-commit listener to roll the transaction back.
 */
package org.eclipse.emf.transaction;

import org.eclipse.core.runtime.IStatus;

public class RollbackException extends Exception {

	private static final long serialVersionUID = 1L;

	private final transient IStatus status;

	public RollbackException(IStatus status) {
		super(status.getMessage(), status.getException());
		this.status = status;
	}

	public IStatus getStatus() {
		return status;
	}
}
