/*
 * Stand-in for EMF Transaction's editing domain: its command stack runs each command in a
 * transaction. While one runs, the notifications of the resource set's contents are collected;
 * before commit the pre-commit listeners get them and their trigger commands run in the same
 * transaction (aggregate listeners once the others are done, with all changes); a
 * RollbackException undoes the whole; after commit the post-commit listeners get all changes and
 * the lifecycle listeners hear that the transaction closed. Undo and redo run in a transaction
 * without triggers.
 */
package org.eclipse.emf.transaction.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListener;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomainEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomainListener;

public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain
		implements TransactionalEditingDomain, TransactionalEditingDomain.Lifecycle {

	private final List<ResourceSetListener> listeners = new CopyOnWriteArrayList<>();

	private final List<TransactionalEditingDomainListener> lifecycleListeners = new CopyOnWriteArrayList<>();

	/** The running transaction, or null. */
	private TransactionImpl active;

	public TransactionalEditingDomainImpl() {
		this(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE));
	}

	/** A domain over a new resource set that adapts through the given adapter factory. */
	public TransactionalEditingDomainImpl(AdapterFactory adapterFactory) {
		super(adapterFactory, null, new ResourceSetImpl());
		// Lets AdapterFactoryEditingDomain.getEditingDomainFor find this domain from its objects.
		resourceSet.eAdapters().add(new DomainProvider());
		commandStack = new TransactionalCommandStack();
		resourceSet.eAdapters().add(new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				if (active != null && !notification.isTouch()) {
					active.notifications.add(notification);
				}
			}
		});
	}

	@Override
	public void addResourceSetListener(ResourceSetListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
			listener.setTarget(this);
		}
	}

	@Override
	public void removeResourceSetListener(ResourceSetListener listener) {
		if (listeners.remove(listener)) {
			listener.unsetTarget(this);
		}
	}

	@Override
	public void runExclusive(Runnable read) throws InterruptedException {
		read.run();
	}

	@Override
	public void addTransactionalEditingDomainListener(TransactionalEditingDomainListener listener) {
		lifecycleListeners.add(listener);
	}

	@Override
	public void removeTransactionalEditingDomainListener(TransactionalEditingDomainListener listener) {
		lifecycleListeners.remove(listener);
	}

	/** Runs the work in a transaction (or in the running one); false when it was rolled back. */
	boolean run(TransactionalCommand work, Runnable body, boolean triggers) {
		if (active != null) {
			body.run();
			return true;
		}
		TransactionImpl transaction = new TransactionImpl();
		active = transaction;
		try {
			body.run();
			if (triggers) {
				precommit(transaction, work);
			}
		} catch (RollbackException e) {
			transaction.status = e.getStatus();
			work.undoWithoutTransaction();
			active = null;
			close(transaction);
			return false;
		} catch (RuntimeException e) {
			active = null;
			throw e;
		}
		active = null;
		List<Notification> all = transaction.notifications;
		for (ResourceSetListener listener : listeners) {
			if (!listener.isPrecommitOnly() && !all.isEmpty()) {
				listener.resourceSetChanged(new ResourceSetChangeEvent(this, transaction, all));
			}
		}
		close(transaction);
		return true;
	}

	private void precommit(TransactionImpl transaction, CompoundCommand work) throws RollbackException {
		int seen = 0;
		int aggregateSeen = 0;
		while (true) {
			List<Notification> all = transaction.notifications;
			if (seen < all.size()) {
				List<Notification> round = new ArrayList<>(all.subList(seen, all.size()));
				seen = all.size();
				runTriggers(transaction, work, round, false);
			} else if (aggregateSeen < all.size()) {
				aggregateSeen = all.size();
				runTriggers(transaction, work, new ArrayList<>(all), true);
				seen = Math.max(seen, aggregateSeen);
				if (all.size() == aggregateSeen) {
					return;
				}
			} else {
				return;
			}
		}
	}

	private void runTriggers(TransactionImpl transaction, CompoundCommand work, List<Notification> notifications,
			boolean aggregate) throws RollbackException {
		List<Command> triggers = new ArrayList<>();
		for (ResourceSetListener listener : listeners) {
			if (!listener.isPostcommitOnly() && listener.isAggregatePrecommitListener() == aggregate) {
				Command trigger = listener.transactionAboutToCommit(new ResourceSetChangeEvent(this, transaction, notifications));
				if (trigger != null) {
					triggers.add(trigger);
				}
			}
		}
		for (Command trigger : triggers) {
			if (trigger.canExecute()) {
				work.appendAndExecute(trigger);
			} else {
				trigger.dispose();
			}
		}
	}

	private void close(TransactionImpl transaction) {
		TransactionalEditingDomainEvent event = new TransactionalEditingDomainEvent(this, transaction);
		for (TransactionalEditingDomainListener listener : lifecycleListeners) {
			listener.transactionClosed(event);
		}
	}

	static class TransactionImpl implements Transaction {
		final List<Notification> notifications = new ArrayList<>();

		IStatus status = Status.OK_STATUS;

		@Override
		public IStatus getStatus() {
			return status;
		}

		@Override
		public boolean isReadOnly() {
			return false;
		}
	}

	/** Wraps each command so that it and its triggers run, undo and redo as one in a transaction. */
	class TransactionalCommandStack extends BasicCommandStack {
		@Override
		public void execute(Command command) {
			if (command == null || !command.canExecute()) {
				super.execute(command);
				return;
			}
			TransactionalCommand wrapper = new TransactionalCommand(command);
			if (run(wrapper, wrapper::executeWithoutTransaction, true)) {
				super.execute(wrapper.asExecuted());
			}
		}
	}

	class TransactionalCommand extends CompoundCommand {
		private boolean executed;

		TransactionalCommand(Command command) {
			super(command.getLabel(), command.getDescription());
			append(command);
		}

		void executeWithoutTransaction() {
			// Prepared here, so that appending a trigger does not prepare and execute it again.
			isPrepared = true;
			isExecutable = true;
			super.execute();
		}

		void undoWithoutTransaction() {
			super.undo();
		}

		@Override
		public boolean canExecute() {
			return executed || super.canExecute();
		}

		Command asExecuted() {
			executed = true;
			return this;
		}

		@Override
		public void execute() {
			if (!executed) {
				run(this, this::executeWithoutTransaction, true);
			}
		}

		@Override
		public void undo() {
			run(this, super::undo, false);
		}

		@Override
		public void redo() {
			run(this, super::redo, false);
		}
	}

	class DomainProvider extends AdapterImpl implements IEditingDomainProvider {
		@Override
		public boolean isAdapterForType(Object type) {
			return type == IEditingDomainProvider.class;
		}

		@Override
		public EditingDomain getEditingDomain() {
			return TransactionalEditingDomainImpl.this;
		}
	}
}
