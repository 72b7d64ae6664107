/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): the default
 * domain listener, which does nothing.
 */
package org.eclipse.emf.transaction;

public class TransactionalEditingDomainListenerImpl implements TransactionalEditingDomainListener {

	@Override
	public void transactionClosed(TransactionalEditingDomainEvent event) {
	}
}
