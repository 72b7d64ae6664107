/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): a listener to the
 * changes that a transaction makes in the resource set.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.Command;

public interface ResourceSetListener {

	/** Called before commit with the changes since the last call; may return a trigger command. */
	Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException;

	/** Called after commit with all the transaction's changes. */
	void resourceSetChanged(ResourceSetChangeEvent event);

	boolean isPrecommitOnly();

	boolean isPostcommitOnly();

	/** An aggregate listener is called once the other listeners' triggers ran, with all changes. */
	boolean isAggregatePrecommitListener();

	void setTarget(TransactionalEditingDomain domain);

	void unsetTarget(TransactionalEditingDomain domain);
}
