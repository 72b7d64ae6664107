package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;

import net.dalvavo.emf.edit.notify.ViewerNotificationPropagatorAdapter;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.Preferences;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a
 * {@link net.dalvavo.model.extension.Preferences} object.
 * <!-- begin-user-doc --> <!-- end-user-doc -->
 * @see net.dalvavo.model.extension.Preferences
 * @generated
 */
@SuppressWarnings({"checkstyle:RedundantModifier", "checkstyle:MemberName", "checkstyle:DefaultComesLast"
, "checkstyle:FinalClass", "checkstyle:MissingOverride", "checkstyle:Indentation", "checkstyle:FinalLocalVariable"})
public class PreferencesItemProvider extends ExtensionItemProviderBase implements IEditingDomainItemProvider,
  IItemColorProvider, IItemFontProvider, IItemLabelProvider, IItemPropertySource, IStructuredItemContentProvider,
  ITreeItemContentProvider {
  /**
   * This constructs an instance from a factory. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  public PreferencesItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Propagates a notification to viewers. This adapter will be the target of
   * the notifications from the adapted object. The notifier then notifies all
   * of its adapters, one of which will be a viewer notification propagator.
   * Unless derived features are used that need even more indirect notification,
   * only the main adapter does the propagation to the viewer.
   * <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected Adapter.Internal propagator;
  {
    propagator = new ViewerNotificationPropagatorAdapter(this);
  }

  /**
   * This returns the property descriptors for the adapted class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addParentPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Refer To feature. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  protected void addParentPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add(createItemPropertyDescriptor(
      ((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
      getResourceLocator(),
      getString("_UI_Preferences_parent_feature"),
      getString("_UI_PropertyDescriptor_description",
        "_UI_Preferences_parent_feature",
        "_UI_Preferences_type"),
      ExtensionPackage.Literals.PREFERENCES__PARENT,
      true,
      false,
      true,
      null,
      null, null
      ));
  }

  /**
   * This specifies how to implement
   * {@link #getChildren} and is used to
   * deduce an appropriate feature for an
   * {@link org.eclipse.emf.edit.command.AddCommand},
   * {@link org.eclipse.emf.edit.command.RemoveCommand} or
   * {@link org.eclipse.emf.edit.command.MoveCommand} in
   * {@link #createCommand}. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(
    Object object
    ) {
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(ExtensionPackage.Literals.PREFERENCES__PROPERTIES);
    }
    return childrenFeatures;
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemProviderAdapter#getChildFeature(Object, Object)
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns Preferences.gif. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage(
      "full/obj16/Preferences"));
  }

  /**
   * This returns the label text for the adapted class. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getText(Object object) {
    return getString("_UI_Preferences_type");
  }

  /**
   * This handles model notifications by calling {@link #updateChildren}
   * to update any cached children and by creating a viewer notification, which
   * it passes to {@link #fireNotifyChanged}. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification) {
    propagator.notifyChanged(notification);
    updateChildren(notification);

    switch (notification.getFeatureID(Preferences.class)) {
    // the properties change the content, not the label
    case ExtensionPackage.PREFERENCES__PROPERTIES:
        fireNotifyChanged(new ViewerNotification(notification, notification
          .getNotifier(), true, false));
        return;
      default:
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s
   * describing the children that can be created under this object. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected void collectNewChildDescriptors(
    Collection<Object> newChildDescriptors,
    Object object
    ) {
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add(createChildParameter(
      ExtensionPackage.Literals.PREFERENCES__PROPERTIES,
      ExtensionFactory.INSTANCE.create(ExtensionPackage.Literals.PREFERENCES_PROPERTY_ENTRY)
      ));
  }

  /**
   * Return the resource locator for this item provider's resources. <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator() {
    return ExtensionEditPlugin.INSTANCE;
  }

  /**
   * Set the target to the item provider. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setTarget(Notifier target) {
    super.setTarget(target);
    propagator.setTarget(target);
  }

  /**
   * Unset the target to the item provider. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void unsetTarget(Notifier target) {
    propagator.unsetTarget(target);
    super.unsetTarget(target);
  }

}
