/*
 * Implements SyncBehavior for a synchronization rule and for each of its entries. The rule
 * adapter, a content adapter, has the root adapter factory attach an entry behavior to every
 * SynchronizationEntry the rule contains, and forwards each SyncBehavior call to those entry
 * adapters. An entry adapter keeps per-synchronization state: the consumer given by
 * forEachBehavior, used to enqueue the entry, and a pending flag set by isApplicable or by a
 * change on the source path. createCommand turns pending synchronizations into SetCommands that
 * copy the source path's converted and adjusted value to the target path's feature, then clears
 * the flags. reset and apply drop that state.
 */
package synchronization;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.regex.Pattern;

import core.FeaturePathResolver;
import net.dalvavo.emf.common.ecore.EcoreHelper;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationEntry;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.osgi.util.NLS;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link Adapter} for the {@link SynchronizationRule}.
 */
public class SynchronizationRuleAdapter extends EContentAdapter implements SyncBehavior {
    private static final Logger logger = LoggerFactory.getLogger(SynchronizationRuleAdapter.class);

    /**
     * Factory that created this adapter; used to reach the root factory when adapting entries.
     */
    private AdapterFactory adapterFactory;


    public SynchronizationRuleAdapter(AdapterFactory adapterFactory) {
        this.adapterFactory = adapterFactory;
    }

    @Override
    public boolean isAdapterForType(Object type) {
        return type == SyncBehavior.class;
    }


    @Override
    protected void addAdapter(Notifier notifier) {
        if (notifier instanceof SynchronizationEntry) {
            // Entries get their own behavior from the root factory instead of this content
            // adapter. As a result nothing below an entry is watched, and children that are not
            // entries get no adapter at all.
            adapt(notifier, SyncBehavior.class);
        }
    }

    @Override
    protected void removeAdapter(Notifier notifier) {
        if (notifier instanceof SynchronizationEntry) {
            EList<Adapter> adapters = notifier.eAdapters();
            Adapter adapter = EcoreUtil.getAdapter(adapters, SyncBehavior.class);
            if (adapter != null) {
                // Removing the adapter lets EMF unset its target, which in
                // EntrySynchronizationAdapter clears the consumers and disposes the path
                // subscription.
                adapters.remove(adapter);
            }
        }
    }

    @Override
    public void forEachBehavior(Synchronization synchronization, Consumer<SyncBehavior> consumer) {
        Objects.requireNonNull(synchronization, "synchronization");
        Objects.requireNonNull(consumer, "consumer");

        // Entries without an attached SyncBehavior are skipped here and in the other forwarding
        // methods.
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                behavior.forEachBehavior(synchronization, consumer);
            }
        }
    }

    @Override
    public void apply(Synchronization synchronization) {
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                behavior.apply(synchronization);
            }
        }
    }

    @Override
    public boolean isApplicable(Synchronization synchronization) {
        Objects.requireNonNull(synchronization, "synchronization");

        boolean applicable = false;
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                // Non-short-circuit OR, so every entry is asked and scheduled even after an
                // earlier one has returned true.
                applicable |= behavior.isApplicable(synchronization);
            }
        }
        return applicable;
    }

    @Override
    public void reset() {
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                behavior.reset();
            }
        }
    }

    @Override
    public Command createCommand(EditingDomain domain, Map<Object, Object> context) {
        Objects.requireNonNull(domain, "domain");
        Objects.requireNonNull(context, "context");

        CompoundCommand command = new CompoundCommand();
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                command.appendIfCanExecute(behavior.createCommand(domain, context));
            }
        }
        // unwrap hands back the single command when only one entry contributed.
        return command.unwrap();
    }

    @Override
    public boolean matches(EObject sourceObj, EObject targetObj) {
        SynchronizationRule target = (SynchronizationRule) getTarget();
        for (SynchronizationEntry entry : target.getEntries()) {
            Adapter adapter = EcoreUtil.getExistingAdapter(entry, SyncBehavior.class);
            if (adapter instanceof SyncBehavior) {
                SyncBehavior behavior = (SyncBehavior) adapter;
                // Every entry must match, so a rule with no entries matches any pair.
                if (!behavior.matches(sourceObj, targetObj)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected Adapter adapt(Notifier target, Object type) {
        return getRootAdapterFactory().adapt(target, type);
    }

    protected AdapterFactory getRootAdapterFactory() {
        // A composeable factory defers to the top of its chain; any other factory is used as it
        // is.
        if (adapterFactory instanceof ComposeableAdapterFactory) {
            return ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory();
        }
        return adapterFactory;
    }


    /**
     * {@link Adapter} for the {@link SynchronizationEntry}.
     */
    protected static class EntrySynchronizationAdapter extends AdapterImpl implements SyncBehavior, FeaturePathResolver.PathChangeListener {
        /**
         * Holds one consumer per active synchronization, taken from the first forEachBehavior
         * call. Calling the consumer enqueues this entry, which in the manager means adding it to
         * the pending set. A key being present is what makes a synchronization active for this
         * entry.
         */
        protected final Map<Synchronization, Consumer<SyncBehavior>> entryConsumers = new IdentityHashMap<>();
        /**
         * A key means the synchronization is scheduled for the current commit. A value of true
         * means it was scheduled before any consumer existed, so it still has to be enqueued when
         * activation happens.
         */
        protected final Map<Synchronization, Boolean> pendingFlags = new IdentityHashMap<>();
        protected FeaturePathResolver sourcePath;
        protected FeaturePathResolver targetPath;
        /**
         * Optional regex rewrite applied to the value's text form; null when the entry defines
         * none.
         */
        protected Function<String, String> pathTransform;
        /**
         * Subscription to source path changes, shared by all active synchronizations of this
         * entry.
         */
        protected IDisposable subscription;


        @Override
        public boolean isAdapterForType(Object type) {
            return type == SyncBehavior.class;
        }

        @Override
        public void setTarget(Notifier newTarget) {
            super.setTarget(newTarget);

            if (newTarget instanceof SynchronizationEntry) {
                // Only path entries set up the resolvers and the transform; other entry kinds
                // leave them null.
                if (newTarget instanceof PathSynchronizationEntry) {
                    initPaths((PathSynchronizationEntry) newTarget);
                }
            } else if (newTarget == null) {
                // Detaching forgets the active synchronizations and stops path notifications.
                // Pending flags stay until reset or createCommand clears them.
                entryConsumers.clear();
                disposeSubscription();
            }
        }

        @Override
        public void pathChanged(FeaturePathResolver.PathChangeEvent event) {
            // Each synchronization owned by a changed object that is active for this entry is
            // scheduled; all others are ignored.
            for (EObject sourceObject : event.getObjects()) {
                for (Synchronization synchronization : getSynchronizations(sourceObject)) {
                    if (entryConsumers.containsKey(synchronization)) {
                        isApplicable(synchronization);
                    }
                }
            }
        }

        @Override
        public void forEachBehavior(Synchronization synchronization, Consumer<SyncBehavior> consumer) {
            checkAncestor(synchronization);
            Objects.requireNonNull(consumer, "consumer");

            // putIfAbsent keeps the first consumer when the same synchronization is activated
            // again.
            entryConsumers.putIfAbsent(synchronization, consumer);
            // The subscription is created lazily on first activation. If the entry lies in no
            // resource set yet, this is retried on the next call.
            if (subscription == null) {
                subscription = sourcePath.subscribe(getTarget(), this);
            }

            // Example: isApplicable ran before activation and stored true. This call flips the
            // flag to false and enqueues, so the earlier request is not lost, while the key still
            // blocks duplicate scheduling.
            if (pendingFlags.getOrDefault(synchronization, false)) {
                pendingFlags.put(synchronization, false);

                //
                // Re-enqueue the synchronization behavior since this was already requested.
                //
                consumer.accept(this);
            }
        }

        @Override
        public void apply(Synchronization synchronization) {
            // Deactivation. Once no synchronization remains active, the subscription is disposed
            // so path changes stop arriving.
            if (entryConsumers.remove(synchronization) != null) {
                if (entryConsumers.isEmpty()) {
                    disposeSubscription();
                }
            }
        }

        @Override
        public boolean isApplicable(Synchronization synchronization) {
            checkAncestor(synchronization);

            Consumer<SyncBehavior> consumer = entryConsumers.get(synchronization);
            // putIfAbsent returns the earlier value when the key exists, so a second request in
            // the same commit returns false without enqueuing. The stored value is true only when
            // there is no consumer yet, for forEachBehavior to pick up later.
            if (pendingFlags.putIfAbsent(synchronization, (consumer == null)) != null) {
                //
                // This synchronization is already scheduled.
                //
                return false;
            }

            // Without a consumer, scheduling only records the flag; forEachBehavior enqueues the
            // entry later.
            if (consumer != null) {
                consumer.accept(this);
            }
            logger.trace("Scheduled the update from the changes in '{}' to '{}'.",
                         synchronization.getOwner(), synchronization.getTarget());
            return true;
        }

        @Override
        public void reset() {
            // Clearing the flags lets the next transaction schedule the same synchronizations
            // again.
            pendingFlags.clear();
        }

        @Override
        public Command createCommand(EditingDomain domain, Map<Object, Object> context) {
            Objects.requireNonNull(domain, "domain");
            Objects.requireNonNull(context, "context");

            CompoundCommand command = new CompoundCommand();
            for (Synchronization synchronization : pendingFlags.keySet()) {
                EObject source = synchronization.getOwner();
                EObject target = synchronization.getTarget();

                // Skips synchronizations that were deactivated after scheduling, or whose owner or
                // target is no longer in the domain.
                if (!entryConsumers.containsKey(synchronization) ||
                    !EcoreHelper.isInDomain(domain, source) ||
                    !EcoreHelper.isInDomain(domain, target)) {
                    //
                    // Ignore a stale synchronization.
                    //
                    logger.trace("Ignored stale model synchronization '{}'.", synchronization);
                    continue;
                }

                Object value = sourcePath.read(source);
                // The target side is resolved to the object that holds the last feature; if that
                // fails, the synchronization is skipped without a log.
                EObject targetObj = this.resolveEnd(target, targetPath);
                if (targetObj == null) {
                    //
                    // Failed to resolve the end of the target path.
                    //
                    continue;
                }

                // Use only the feature resolved by the targetPath and its value.
                EStructuralFeature feature = targetPath.getLastFeature().getEFeature();
                EClassifier sourceType = sourcePath.getLastFeature().getEFeature().getEType();
                EClassifier targetType = feature.getEType();
                // Conversion may yield SetCommand.UNSET_VALUE, in which case the resulting command
                // unsets the feature instead of setting a value.
                value = this.convertValue(value, sourceType, targetType);
                value = this.adjustValue(domain, targetObj, feature, value);

                // The first behavior to propose a given object, feature and value claims that key
                // in the shared context. Later proposals with the same key skip it and only log.
                // The key stays claimed even when no update turns out to be needed.
                if (context.put(new ChangeKey(targetObj, feature, value), this) == null) {

                    // Example: the target holds "a" and the value is "a", so no command is made.
                    // With UNSET_VALUE, an update is needed only if the feature is currently set.
                    boolean needsUpdate = (value != SetCommand.UNSET_VALUE)
                            ? !Objects.equals(targetObj.eGet(feature), value) : targetObj.eIsSet(feature);

                    if (needsUpdate) {
                        if (command.appendIfCanExecute(SetCommand.create(domain, targetObj, feature, value))) {
                            logger.debug("Synchronize the changes to '{}' of '{}'.", feature.getName(), target);
                        }
                        // Skips the trace log below, whether or not the command could be appended.
                        continue;
                    }
                }

                logger.trace("There is no need to synchronize '{}' of '{}'.", feature.getName(), target);
            }

            // Each scheduled synchronization is handled once; after clearing, a new request
            // schedules it afresh.
            pendingFlags.clear();
            return command.unwrap();
        }

        @Override
        public boolean matches(EObject sourceObj, EObject targetObj) {
            // Both ends must resolve for a match; no values are compared.
            if (resolveEnd(sourceObj, sourcePath) == null) {
                return false;
            }

            if (resolveEnd(targetObj, targetPath) == null) {
                return false;
            }

            return true;
        }


        protected void initPaths(PathSynchronizationEntry target) {
            sourcePath = FeaturePathResolver.resolve(target.getSourcePath());
            // Both paths must end in single-valued features; these asserts run only when
            // assertions are enabled.
            assert (!sourcePath.isMany(false)) : "The sourcePath must not be many: " + sourcePath;
            targetPath = FeaturePathResolver.resolve(target.getTargetPath());
            assert (!targetPath.isMany(false)) : "The targetPath must not be many: " + targetPath;

            pathTransform = createTransform(target);
        }

        protected Function<String, String> createTransform(PathSynchronizationEntry target) {
            if (target.getSourceName() != null) {
                // sourceName is a regular expression. With a non-empty targetName every match is
                // replaced; otherwise, with a non-empty label, only the first is. Example: pattern
                // "_" with targetName "-" turns "a_b_c" into "a-b-c", and with label "-" into
                // "a-b_c". Both replacements follow Matcher rules, so "$" and "\" are special. A
                // pattern with neither replacement yields no transform.
                Pattern pattern = Pattern.compile(target.getSourceName());

                String replacement = target.getTargetName();
                if (replacement != null && replacement.length() > 0) {
                    return input -> {
                        return pattern.matcher(input).replaceAll(replacement);
                    };
                }

                String firstReplacement = target.getLabel();
                if (firstReplacement != null && firstReplacement.length() > 0) {
                    return input -> {
                        return pattern.matcher(input).replaceFirst(firstReplacement);
                    };
                }
            }

            return null;
        }

        protected void disposeSubscription() {
            if (subscription != null) {
                subscription.dispose();
                subscription = null;
            }
        }

        protected Object convertValue(Object sourceValue, EClassifier sourceType, EClassifier targetType) {
            //
            // A little optimization. No conversion is needed.
            //
            if (pathTransform == null && targetType.isInstance(sourceValue)) {
                return sourceValue;
            }

            // Data types go through their string form. For example, an EInt 5 becomes "5", is
            // rewritten by the transform if there is one, and is then parsed by the target data
            // type. Values of other types that failed the shortcut cannot be converted.
            if ((sourceType instanceof EDataType) && (targetType instanceof EDataType)) {
                try {
                    String sourceText = EcoreUtil.convertToString((EDataType) sourceType, sourceValue);
                    String targetText = (pathTransform != null) ? pathTransform.apply(sourceText) : sourceText;

                    Object result = EcoreUtil.createFromString((EDataType) targetType, targetText);
                    if (result != null) {
                        return result;
                    }
                } catch (RuntimeException e) {
                    //
                    // Ignore invalid conversion.
                    //
                    String message = NLS.bind("Failed to convert ''{0}'' to {1}.",
                                              sourceValue, EcoreHelper.typeName(targetType));
                    logger.info(message, e);
                }
            }

            // UNSET_VALUE covers a conversion that failed, produced null or was not possible.
            return SetCommand.UNSET_VALUE;
        }

        protected Object adjustValue(EditingDomain domain, EObject container, EStructuralFeature feature, Object value) {
            Object adjusted = value;

            // The property descriptor comes from the domain's adapter factory. Without such a
            // domain, property source or descriptor, the value is returned as given.
            IItemPropertySource source = (domain instanceof AdapterFactoryEditingDomain) ? (IItemPropertySource)
                    ((AdapterFactoryEditingDomain) domain).getAdapterFactory().adapt(container, IItemPropertySource.class) : null;
            if (source != null) {
                IItemPropertyDescriptor descriptor = source.getPropertyDescriptor(container, feature);
                if (descriptor != null) {
                    adjusted = ValueAdjuster.adjust(descriptor, container, adjusted);
                }
            }

            return adjusted;
        }

        protected EObject resolveEnd(EObject source, FeaturePathResolver path) {
            Object container;
            FeaturePathResolver.PathFeature endFeature = path.getLastFeature();
            // When the last feature is also the root feature, the path has one step and the object
            // itself holds the end feature. Otherwise the path is navigated to the object that
            // holds the end feature.
            if (endFeature == path.getRootFeature()) {
                container = source;
            } else {
                try {
                    container = path.navigate(source, endFeature);
                } catch (IllegalStateException e) {
                    // A navigation failure is treated as an unresolved end.
                    logger.debug("Failed to get non-many reference.", e);
                    return null;
                }
            }

            // The end counts as resolved only when the container is an instance of the end
            // feature's type.
            return (endFeature.getType().isInstance(container)) ? (EObject) container : null;
        }

        protected Iterable<Synchronization> getSynchronizations(EObject owner) {
            return ExtraInfoUtil.getSynchronizations(owner);
        }

        protected void checkAncestor(Synchronization synchronization) {
            Objects.requireNonNull(synchronization, "synchronization");

            // The synchronization must use the rule that contains this entry; any other
            // synchronization raises IllegalArgumentException.
            if (!EcoreUtil.isAncestor(synchronization.getRule(), (EObject) getTarget())) {
                throw new IllegalArgumentException("synchronization");
            }
        }
    }


    /**
     * The object for searching changes.
     */
    static class ChangeKey {
        /**
         * The hash is computed once from all three parts, in line with equals below.
         */
        final int hash;

        final EObject object;

        final EStructuralFeature feature;

        final Object value;


        public ChangeKey(EObject object, EStructuralFeature feature, Object value) {
            this.hash = Objects.hash(object, feature, value);
            this.object = object;
            this.feature = feature;
            this.value = value;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (!(obj instanceof ChangeKey)) {
                return false;
            }

            ChangeKey key = (ChangeKey) obj;
            // Object and feature are compared by identity and the value by equals, so equal values
            // for the same feature of the same object give the same key.
            if (this.object != key.object) {
                return false;
            }

            if (this.feature != key.feature) {
                return false;
            }

            if (!Objects.equals(this.value, key.value)) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            return hash;
        }
    }

}
