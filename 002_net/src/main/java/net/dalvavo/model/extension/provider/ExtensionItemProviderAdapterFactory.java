package net.dalvavo.model.extension.provider;

import app.sync.ExtensionAdapterFactory;
import net.dalvavo.emf.edit.provider.IItemDiagramProvider;
import net.dalvavo.emf.edit.provider.IItemMatchProvider;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.edit.provider.ChangeNotifier;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IDisposable;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;

public class ExtensionItemProviderAdapterFactory extends ExtensionAdapterFactory
  implements
    ComposeableAdapterFactory,
    IChangeNotifier,
    IDisposable {
  /**
   * This keeps track of the composed adapter factory that contains this adapter factory.
   * @generated
   */
  protected ComposedAdapterFactory parentAdapterFactory;

  /**
   * This keeps track of whether this adapter factory supports creating adapters of the <b>
   * type<b/>.
   * @generated
   */
  protected Collection<Object> supportedTypes = new ArrayList<Object>();

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected ExtraInfoItemProvider extraInfoProvider;
  /**
   * The cached model adapter instance.
   * @generated
   */
  protected HyperlinkItemProvider hyperlinkProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected SynchronizationItemProvider synchronizationProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected SynchronizationRuleItemProvider synchronizationRuleProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected PathSynchronizationEntryItemProvider pathSynchronizationEntryProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected MiniIconItemProvider miniIconProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected AliasItemProvider aliasProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected AliasEntryItemProvider aliasEntryProvider;

  /**
   * The cached model adapter instance.
   * @generated
   */
  protected EAttributeToAliasMapEntryItemProvider attributeToAliasEntryProvider;
  
  /**
   * The cached model adapter instance.
   * @generated
   */
  protected PreferencesItemProvider preferencesProvider;
  
  /**
   * The cached model adapter instance.
   * @generated
   */
  protected PreferenceEntryItemProvider preferenceEntryProvider;

  /**
   * This creates an instance of the adapter factory.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  public ExtensionItemProviderAdapterFactory() {
    supportedTypes.add(IEditingDomainItemProvider.class);
    supportedTypes.add(IStructuredItemContentProvider.class);
    supportedTypes.add(ITreeItemContentProvider.class);
    supportedTypes.add(IItemLabelProvider.class);
    supportedTypes.add(IItemPropertySource.class);
    supportedTypes.add(IItemColorProvider.class);
    supportedTypes.add(IItemFontProvider.class);

    supportedTypes.add(IItemDiagramProvider.class);
    supportedTypes.add(IItemMatchProvider.class);
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createExtraInfoAdapter() {
    if (extraInfoProvider == null) {
      extraInfoProvider = new ExtraInfoItemProvider(this);
    }
    return extraInfoProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createHyperlinkAdapter() {
    if (hyperlinkProvider == null) {
      hyperlinkProvider = new HyperlinkItemProvider(this);
    }
    return hyperlinkProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createSynchronizationAdapter() {
    if (synchronizationProvider == null) {
      synchronizationProvider = new SynchronizationItemProvider(this);
    }
    return synchronizationProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createSynchronizationRuleAdapter() {
    if (synchronizationRuleProvider == null) {
      synchronizationRuleProvider = new SynchronizationRuleItemProvider(this);
    }
    return synchronizationRuleProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createPathSynchronizationEntryAdapter() {
    if (pathSynchronizationEntryProvider == null) {
      pathSynchronizationEntryProvider = new PathSynchronizationEntryItemProvider(this);
    }
    return pathSynchronizationEntryProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createMiniIconAdapter() {
    if (miniIconProvider == null) {
      miniIconProvider = new MiniIconItemProvider(this);
    }
    return miniIconProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createAliasAdapter() {
    if (aliasProvider == null) {
      aliasProvider = new AliasItemProvider(this);
    }
    return aliasProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createAliasPropertyEntryAdapter() {
    if (aliasEntryProvider == null) {
      aliasEntryProvider = new AliasEntryItemProvider(this);
    }
    return aliasEntryProvider;
  }

  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createAttributeToAliasMapEntryAdapter() {
    if (attributeToAliasEntryProvider == null) {
      attributeToAliasEntryProvider = new EAttributeToAliasMapEntryItemProvider(this);
    }
    return attributeToAliasEntryProvider;
  }
  
  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createPreferencesAdapter() {
    if (preferencesProvider == null) {
      preferencesProvider = new PreferencesItemProvider(this);
    }
    return preferencesProvider;
  }
  
  /**
   * This returns the adapter for the <b>class</b>.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  public Adapter createPreferencesPropertyEntryAdapter() {
    if (preferenceEntryProvider == null) {
      preferenceEntryProvider = new PreferenceEntryItemProvider(this);
    }
    return preferenceEntryProvider;
  }
  
  /**
   * This returns the
   * root adapter factory that contains this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public ComposeableAdapterFactory getRootAdapterFactory() {
    return parentAdapterFactory == null ? this : parentAdapterFactory
      .getRootAdapterFactory();
  }

  /**
   * This sets the composed adapter factory that contains this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setParentAdapterFactory(
    ComposedAdapterFactory parentAdapterFactory) {
    this.parentAdapterFactory = parentAdapterFactory;
  }

  /**
   * This returns whether this factory is applicable for the type of the object.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @return whether this factory is applicable for the type of the object.
   * @generated
   */
  public boolean isFactoryForType(Object type) {
    return supportedTypes.contains(type) || super.isFactoryForType(type);
  }

  /**
   * This implementation substitutes the factory itself as the key for the {@link Adapter}.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @return the Adapter for the notifier.
   * @generated
   */
  public Adapter adapt(Notifier notifier, Object type) {
    return super.adapt(notifier, this);
  }

  /**
   * This implementation supports adaptation for all <b>type</b> that {@link #isFactoryForType
   * isFactoryForType}.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  public Object adapt(Object object, Object type) {
    if (isFactoryForType(type)) {
      Object adapter = super.adapt(object, type);
      if (!(type instanceof Class<?>) || (((Class<?>)type).isInstance(adapter))) {
        return adapter;
      }
    }

    return null;
  }

  protected IChangeNotifier changeNotifier = new ChangeNotifier();

  @Override
  public void addListener(INotifyChangedListener notifyChangedListener) {
    changeNotifier.addListener(notifyChangedListener);

  }

  @Override
  public void removeListener(INotifyChangedListener notifyChangedListener) {
    changeNotifier.removeListener(notifyChangedListener);
  }

  @Override
  public void fireNotifyChanged(Notification notification) {
    changeNotifier.fireNotifyChanged(notification);

    if (parentAdapterFactory != null) {
      parentAdapterFactory.fireNotifyChanged(notification);
    }
  }

  /**
   * This disposes all registered adapters.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   */
  @Override
  public void dispose() {
    if (extraInfoProvider != null) {
      extraInfoProvider.dispose();
    }
    if (hyperlinkProvider != null) {
      hyperlinkProvider.dispose();
    }
    if (synchronizationProvider != null) {
      synchronizationProvider.dispose();
    }
    if (synchronizationRuleProvider != null) {
      synchronizationRuleProvider.dispose();
    }
    if (pathSynchronizationEntryProvider != null) {
      pathSynchronizationEntryProvider.dispose();
    }
    if (miniIconProvider != null) {
      miniIconProvider.dispose();
    }
    if (aliasProvider != null) {
      aliasProvider.dispose();
    }
    if (aliasEntryProvider != null) {
      aliasEntryProvider.dispose();
    }
    if (attributeToAliasEntryProvider != null) {
      attributeToAliasEntryProvider.dispose();
    }
    if (preferencesProvider != null) {
      preferencesProvider.dispose();
    }
    if (preferenceEntryProvider != null) {
      preferenceEntryProvider.dispose();
    }
  }

}
