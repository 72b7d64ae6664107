/*
 * Drives model synchronization inside a transactional editing domain. In each write transaction's
 * pre-commit step it scans the notifications for synchronizations added to or removed from an
 * ExtraInfo, and for rule changes on a synchronization. It then activates or deactivates the
 * rule's SyncBehavior adapters, and activation gathers behaviors into pendingSynchronizers. Those
 * behaviors build one command that is returned to run before the commit, sharing the context map.
 * The pending set and context are cleared after each commit notification and when a write
 * transaction ends in error or cancel. setTarget also installs a watcher that activates
 * synchronizations of resources once they load.
 */
package synchronization;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.transaction.ResourceSetChangeEvent;
import org.eclipse.emf.transaction.ResourceSetListenerImpl;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.Transaction;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomainEvent;
import org.eclipse.emf.transaction.TransactionalEditingDomainListener;
import org.eclipse.emf.transaction.TransactionalEditingDomainListenerImpl;
import org.eclipse.emf.transaction.util.TransactionUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Manages the model synchronization.
 */
public class SynchronizationManager extends ResourceSetListenerImpl {
    private static final Logger logger = LoggerFactory.getLogger(SynchronizationManager.class);

    /**
     * Clears the pending synchronizers in a lock after a non-read-only transaction closes with an error or cancel status.
     */
    private final TransactionalEditingDomainListener transactionListener = new TransactionalEditingDomainListenerImpl() {

        @Override
        public void transactionClosed(TransactionalEditingDomainEvent event) {
            Transaction trans = event.getTransaction();
            // The status matches when its severity is ERROR or CANCEL, and only write transactions
            // are handled. runExclusive makes the clearing run under the domain's exclusive access
            // rather than alongside a transaction that is filling the pending set.
            if (trans.getStatus().matches(IStatus.ERROR | IStatus.CANCEL) && !trans.isReadOnly()) {
                try {
                    event.getSource().runExclusive(() -> {
                        clear();
                    });
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so callers further up still see the
                    // interruption; the pending set is not cleared in this case.
                    Thread.currentThread().interrupt();
                    logger.debug("Interrupted", e);
                }
            }
        }
    };
    /**
     * Scratch map shared by every synchronizer while one command is built. Entry adapters record
     * ChangeKeys here, so a later behavior proposing the same object, feature and value skips it.
     * Emptied by clear.
     */
    protected final Map<Object, Object> context = new HashMap<>();

    /**
     * Identity-based set, so each behavior adapter is queued at most once per transaction, however
     * often its rule is activated and however SyncBehavior defines equals.
     */
    protected final Set<SyncBehavior> pendingSynchronizers = Collections.newSetFromMap(new IdentityHashMap<>());


    @Override
    public void setTarget(TransactionalEditingDomain newTarget) {
        super.setTarget(newTarget);

        // One new watcher per domain; unsetTarget finds it again through the watcher's
        // isAdapterForType.
        newTarget.getResourceSet().eAdapters().add(new ResourceSetWatcher(newTarget));

        // The lifecycle adapter may be absent, in which case the listener for failed transactions
        // is simply not installed.
        TransactionalEditingDomain.Lifecycle lifecycle = TransactionUtil.getAdapter(newTarget, TransactionalEditingDomain.Lifecycle.class);
        if (lifecycle != null) {
            lifecycle.addTransactionalEditingDomainListener(transactionListener);
        }

        logger.debug("Model synchronization has started.");
    }

    @Override
    public void unsetTarget(TransactionalEditingDomain oldTarget) {
        // Teardown mirrors setTarget in reverse order: listener, then watcher, then the
        // superclass.
        TransactionalEditingDomain.Lifecycle lifecycle = TransactionUtil.getAdapter(oldTarget, TransactionalEditingDomain.Lifecycle.class);
        if (lifecycle != null) {
            lifecycle.removeTransactionalEditingDomainListener(transactionListener);
        }

        EList<Adapter> adapters = oldTarget.getResourceSet().eAdapters();
        // If no watcher is found, the lookup yields null and the remove leaves the list unchanged.
        adapters.remove(EcoreUtil.getAdapter(adapters, ResourceSetWatcher.class));

        super.unsetTarget(oldTarget);

        logger.debug("Model synchronization has stopped.");
    }

    @Override
    public boolean isAggregatePrecommitListener() {
        // Registers this as an aggregate pre-commit listener, so the framework hands it the
        // transaction's notifications collected together rather than in separate batches.
        return true;
    }

    @Override
    public boolean isPrecommitOnly() {
        // False, so resourceSetChanged is also delivered after the commit, which is where leftover
        // state is cleared.
        return false;
    }

    @Override
    public Command transactionAboutToCommit(ResourceSetChangeEvent event) throws RollbackException {
        TransactionalEditingDomain domain = event.getEditingDomain();
        // Activation has to happen before the emptiness check, because it is what fills
        // pendingSynchronizers.
        processNotifications(domain, event.getNotifications());

        if (pendingSynchronizers.isEmpty()) {
            // Null tells the framework there is no trigger command to add to the transaction.
            return null;
        }

        return buildCommand(domain);
    }

    @Override
    public void resourceSetChanged(ResourceSetChangeEvent event) {
        //
        // Clear the remaining synchronizers and the context.
        //
        clear();
    }


    /**
     * Walks the notifications in order and reacts to only two features: the synchronizations list
     * of an ExtraInfo and the rule of a Synchronization. The applied set lives for this one batch
     * and is passed to activate to limit isApplicable calls.
     */
    protected void processNotifications(TransactionalEditingDomain domain, List<Notification> notifications) {
        logger.trace("Processing {} change notification(s).", notifications.size());
        Set<Synchronization> applied = Collections.newSetFromMap(new IdentityHashMap<>());

        for (Notification n : notifications) {
            Object notifier = n.getNotifier();

            if (notifier instanceof ExtraInfo) {
                if (n.getFeatureID(ExtraInfo.class) != ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS) {
                    continue;
                }

                switch (n.getEventType()) {
                    case Notification.ADD:
                    // An ADD carries the added synchronization as its new value and a REMOVE
                    // carries the removed one as its old value, so both checks run and whichever
                    // value is present takes effect.
                    case Notification.REMOVE: {
                        Object newValue = n.getNewValue();
                        Object oldValue = n.getOldValue();
                        if (newValue instanceof Synchronization) {
                            Synchronization addedSync = (Synchronization) newValue;
                            activate(domain, addedSync, applied);
                        }
                        if (oldValue instanceof Synchronization) {
                            Synchronization changedSync = (Synchronization) oldValue;
                            // A removed synchronization is deactivated against the rule it still
                            // references; without a rule there is no behavior to detach.
                            SynchronizationRule rule = changedSync.getRule();
                            if (rule != null) {
                                deactivate(changedSync, rule);
                            }
                        }
                        break;
                    }
                    case Notification.ADD_MANY: {
                        // The many-valued variants carry the affected elements as a list.
                        List<?> addedSyncs = (List<?>) n.getNewValue();
                        for (Object newValue : addedSyncs) {
                            if (newValue instanceof Synchronization) {
                                Synchronization addedSync = (Synchronization) newValue;
                                activate(domain, addedSync, applied);
                            }
                        }
                        break;
                    }
                    case Notification.REMOVE_MANY: {
                        List<?> removedSyncs = (List<?>) n.getOldValue();
                        for (Object oldValue : removedSyncs) {
                            if (oldValue instanceof Synchronization) {
                                Synchronization changedSync = (Synchronization) oldValue;
                                SynchronizationRule rule = changedSync.getRule();
                                if (rule != null) {
                                    deactivate(changedSync, rule);
                                }
                            }
                        }
                        break;
                    }
                    default:
                        break;

                }
            } else if (notifier instanceof Synchronization) {
                if (n.getFeatureID(Synchronization.class) != ExtensionPackage.SYNCHRONIZATION__RULE) {
                    continue;
                }

                Synchronization sync = (Synchronization) notifier;
                switch (n.getEventType()) {
                    // Example: the rule changes from A to B. activate reads the synchronization's
                    // current rule B and queues its behaviors, while deactivate is given the old
                    // rule A, which the synchronization no longer points to. An UNSET has a null
                    // new value, so only deactivation happens.
                    case Notification.SET:
                    case Notification.UNSET: {
                        Object newValue = n.getNewValue();
                        Object oldValue = n.getOldValue();
                        if (newValue instanceof SynchronizationRule) {
                            activate(domain, sync, applied);
                        }
                        if (oldValue instanceof SynchronizationRule) {
                            deactivate(sync, (SynchronizationRule) oldValue);
                        }
                        break;
                    }
                    default:
                        break;

                }
            }
        }
    }

    /**
     * Each pending behavior contributes its command and is removed from the set as it is visited.
     * This holds even when creating the command throws IllegalStateException, which is logged and
     * skipped. Commands that cannot execute are dropped by appendIfCanExecute.
     */
    protected Command buildCommand(TransactionalEditingDomain domain) {
        logger.debug("Model synchronization is being performed.");

        CompoundCommand command = new CompoundCommand();
        for (Iterator<SyncBehavior> iterator = pendingSynchronizers.iterator(); iterator.hasNext();) {
            SyncBehavior synchronizer = iterator.next();
            try {
                command.appendIfCanExecute(synchronizer.createCommand(domain, context));
            } catch (IllegalStateException e) {
                logger.warn("Failed to synchronize changes.", e);
            }
            iterator.remove();
        }

        // Null when nothing was contributed; unwrap returns the lone command directly when exactly
        // one was appended.
        return command.isEmpty() ? null : command.unwrap();
    }

    /**
     * Removes each synchronizer before resetting it, so its entries' pending flags are dropped
     * too, then empties the shared context. This runs after every commit notification and after
     * failed write transactions.
     */
    protected void clear() {
        Iterator<SyncBehavior> iterator = pendingSynchronizers.iterator();
        while (iterator.hasNext()) {
            SyncBehavior synchronizer = iterator.next();
            iterator.remove();
            synchronizer.reset();
        }

        context.clear();
    }

    /**
     * Activates every synchronization in a freshly loaded resource without an applied set, so
     * behaviors are only registered through forEachBehavior and isApplicable is not called. prune
     * skips the contents of each synchronization found, so synchronizations nested inside it are
     * not searched.
     */
    protected void synchronizeResource(TransactionalEditingDomain domain, Resource resource) {
        TreeIterator<EObject> iterator = EcoreUtil.getAllProperContents(resource, true);
        while (iterator.hasNext()) {
            EObject child = iterator.next();
            if (child instanceof Synchronization) {
                activate(domain, (Synchronization) child, null);
                iterator.prune();
            }
        }
    }

    /**
     * Does nothing unless the domain offers an adapter factory, the synchronization has a rule and
     * the adapter obtained for that rule is a SyncBehavior. forEachBehavior hands
     * pendingSynchronizers::add to the rule's behaviors, which use it to enqueue themselves now or
     * later.
     */
    protected void activate(TransactionalEditingDomain domain, Synchronization synchronization, Set<Synchronization> activated) {
        AdapterFactory adapterFactory = getAdapterFactory(domain);
        SynchronizationRule rule = synchronization.getRule();

        if (adapterFactory != null) {
            if (rule != null) {
                Object adapter = adapterFactory.adapt(rule, SyncBehavior.class);
                if (adapter instanceof SyncBehavior) {
                    SyncBehavior behavior = (SyncBehavior) adapter;
                    behavior.forEachBehavior(synchronization, pendingSynchronizers::add);

                    // The identity set limits the isApplicable call to the first activation of a
                    // given synchronization in this batch. A null set, as passed from
                    // synchronizeResource, skips the call entirely.
                    if (activated != null && !activated.contains(synchronization.getExtraInfo()) && activated.add(synchronization)) {
                        behavior.isApplicable(synchronization);
                    }
                }
            }
        }
    }

    /**
     * Only an adapter already attached to the rule is used, so deactivation never creates one;
     * apply detaches the synchronization from the rule's entry behaviors.
     */
    protected void deactivate(Synchronization synchronization, SynchronizationRule rule) {
        Adapter adapter = EcoreUtil.getExistingAdapter(rule, SyncBehavior.class);
        if (adapter instanceof SyncBehavior) {
            SyncBehavior behavior = (SyncBehavior) adapter;
            behavior.apply(synchronization);
        }
    }

    /**
     * Null for domains that are not an AdapterFactoryEditingDomain, which turns activate into a
     * no-op.
     */
    protected AdapterFactory getAdapterFactory(TransactionalEditingDomain domain) {
        if (domain instanceof AdapterFactoryEditingDomain) {
            return ((AdapterFactoryEditingDomain) domain).getAdapterFactory();
        }

        return null;
    }


    /**
     * Content adapter on the resource set that scans a resource for synchronizations when it
     * finishes loading.
     */
    class ResourceSetWatcher extends EContentAdapter {
        private final TransactionalEditingDomain domain;


        public ResourceSetWatcher(TransactionalEditingDomain domain) {
            this.domain = Objects.requireNonNull(domain, "domain");
        }


        @Override
        public boolean isAdapterForType(Object type) {
            return type == ResourceSetWatcher.class;
        }


        @Override
        protected void addAdapter(Notifier notifier) {
            // Only writable resources receive the watcher. Because anything that is not a Resource
            // is refused, the watcher never spreads into model objects and sees only
            // resource-level notifications.
            if (notifier instanceof Resource) {
                if (!domain.isReadOnly((Resource) notifier)) {
                    super.addAdapter(notifier);
                }
            }
        }

        @Override
        protected void selfAdapt(Notification notification) {
            // The superclass call keeps the watcher attached to resources added to the set and
            // detached from those removed.
            super.selfAdapt(notification);

            Object notifier = notification.getNotifier();
            if (notifier instanceof Resource) {
                int featureId = notification.getFeatureID(Resource.class);
                switch (featureId) {
                    case Resource.RESOURCE__IS_LOADED:
                        // Only the transition to loaded triggers a scan; unloading is ignored.
                        if (notification.getNewBooleanValue()) {
                            synchronizeResource(this.domain, (Resource) notifier);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
