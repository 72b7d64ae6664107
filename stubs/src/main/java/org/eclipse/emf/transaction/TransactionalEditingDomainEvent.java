/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): an event in the
 * life of a domain's transactions.
 */
package org.eclipse.emf.transaction;

import java.util.EventObject;

public class TransactionalEditingDomainEvent extends EventObject {

	private static final long serialVersionUID = 1L;

	private final transient Transaction transaction;

	public TransactionalEditingDomainEvent(TransactionalEditingDomain source, Transaction transaction) {
		super(source);
		this.transaction = transaction;
	}

	@Override
	public TransactionalEditingDomain getSource() {
		return (TransactionalEditingDomain) super.getSource();
	}

	public Transaction getTransaction() {
		return transaction;
	}
}
