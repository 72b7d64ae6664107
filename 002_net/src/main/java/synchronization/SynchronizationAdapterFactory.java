/*
 * Serves SyncBehavior adapters for synchronization rules and their entries, on top of the types
 * the inherited factory already serves. It can sit inside an EMF composed adapter factory. The
 * parent set through setParentAdapterFactory is what getRootAdapterFactory walks up. Rule adapters
 * receive this factory so they can adapt their entries through the outermost root.
 */
package synchronization;

import app.sync.ExtensionAdapterFactory;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

public class SynchronizationAdapterFactory extends ExtensionAdapterFactory implements ComposeableAdapterFactory {

    protected ComposedAdapterFactory parentFactory;


    @Override
    public boolean isFactoryForType(Object type) {
        return type == SyncBehavior.class || super.isFactoryForType(type);
    }

    @Override
    public ComposeableAdapterFactory getRootAdapterFactory() {
        // With no parent this factory is its own root; otherwise the lookup recurses to the top of
        // the chain.
        return (parentFactory == null) ? this : parentFactory.getRootAdapterFactory();
    }

    @Override
    public void setParentAdapterFactory(ComposedAdapterFactory parentAdapterFactory) {
        this.parentFactory = parentAdapterFactory;
    }


    /**
     * Creates an adapter for {@link SynchronizationRule}.
     *
     * @return an instance of {@link SynchronizationRuleAdapter}.
     */
    @Override
    public Adapter createSynchronizationRuleAdapter() {
        return new SynchronizationRuleAdapter(this);
    }

    /**
     * Creates an adapter for {@link SynchronizationEntry}.
     *
     * @return an instance of {@link SynchronizationRuleAdapter.EntrySynchronizationAdapter}.
     */
    public Adapter createSynchronizationEntryAdapter() {
        return new SynchronizationRuleAdapter.EntrySynchronizationAdapter();
    }
}
