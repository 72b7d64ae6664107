/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): the default
 * resource-set listener, which does nothing.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

/**
 * Ignores every change and returns no trigger command; unlike EMF Transaction's class, it takes
 * and gives no notification filter.
 */
public class ResourceSetListenerImpl implements ResourceSetListener {

	private TransactionalEditingDomain target;

	@Override
	public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
		return null;
	}

	@Override
	public void resourceSetChanged(ResourceSetChangeEvent event) {
	}

	@Override
	public boolean isPrecommitOnly() {
		return false;
	}

	@Override
	public boolean isPostcommitOnly() {
		return false;
	}

	@Override
	public boolean isAggregatePrecommitListener() {
		return false;
	}

	@Override
	public void setTarget(TransactionalEditingDomain domain) {
		target = domain;
	}

	@Override
	public void unsetTarget(TransactionalEditingDomain domain) {
		if (target == domain) {
			target = null;
		}
	}

	public TransactionalEditingDomain getTarget() {
		return target;
	}
}
