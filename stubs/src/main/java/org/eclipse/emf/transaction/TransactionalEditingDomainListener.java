/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): a listener to a
 * domain's transactions.
 */
package org.eclipse.emf.transaction;

public interface TransactionalEditingDomainListener {

	/** Called once a transaction has committed or rolled back. */
	void transactionClosed(TransactionalEditingDomainEvent event);
}
