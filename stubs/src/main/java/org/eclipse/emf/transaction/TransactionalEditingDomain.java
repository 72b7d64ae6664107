/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): an editing
 * domain whose command stack runs each command in a transaction, with pre-commit triggers and
 * post-commit notification of its resource-set listeners.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

public interface TransactionalEditingDomain extends EditingDomain {

	void addResourceSetListener(ResourceSetListener listener);

	void removeResourceSetListener(ResourceSetListener listener);

	/** Runs the code under the domain's lock (one thread here: it simply runs it). */
	void runExclusive(Runnable read) throws InterruptedException;

	interface Factory {
		Factory INSTANCE = TransactionalEditingDomainImpl::new;

		/** A domain over a new resource set, adapting through the global adapter factory registry. */
		TransactionalEditingDomain createEditingDomain();
	}

	/** Tells listeners about the transactions of a domain. */
	interface Lifecycle {
		void addTransactionalEditingDomainListener(TransactionalEditingDomainListener listener);

		void removeTransactionalEditingDomainListener(TransactionalEditingDomainListener listener);
	}
}
