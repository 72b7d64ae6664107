package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemColorProvider;
import org.eclipse.emf.edit.provider.IItemFontProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * This is the item provider adapter for a {@link java.util.Map.Entry} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
@SuppressWarnings({"checkstyle:RedundantModifier", "checkstyle:MemberName", "checkstyle:DefaultComesLast"
, "checkstyle:FinalClass", "checkstyle:MissingOverride", "checkstyle:Indentation", "checkstyle:FinalLocalVariable"})
public class PreferenceEntryItemProvider
  extends ExtensionItemProviderBase
  implements
  IEditingDomainItemProvider,
  IItemColorProvider,
  IItemFontProvider,
  IItemLabelProvider,
  IItemPropertySource,
  IStructuredItemContentProvider,
  ITreeItemContentProvider {
  /**
   * This constructs an instance from a factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public PreferenceEntryItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addKeyPropertyDescriptor(object);
      addValuePropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Key feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addKeyPropertyDescriptor(Object object) {
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_PreferencesPropertyEntry_key_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_PreferencesPropertyEntry_key_feature", "_UI_PreferencesPropertyEntry_type"),
          ExtensionPackage.Literals.PREFERENCES_PROPERTY_ENTRY__KEY,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This adds a property descriptor for the Value feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected void addValuePropertyDescriptor(Object object) {
    itemPropertyDescriptors
      .add(
        createItemPropertyDescriptor(
          ((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_PreferencesPropertyEntry_value_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_PreferencesPropertyEntry_value_feature", "_UI_PreferencesPropertyEntry_type"),
          ExtensionPackage.Literals.PREFERENCES_PROPERTY_ENTRY__VALUE,
          true,
          false,
          false,
          ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This returns PreferenceEntry.gif.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/PreferenceEntry"));
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  @Override
  public String getText(Object object) {
	Map.Entry<?, ?> entry = (Map.Entry<?, ?>)object;
	return "" + entry.getKey() + " -> " + entry.getValue();
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification) {
    updateChildren(notification);

    switch (notification.getFeatureID(Map.Entry.class)) {
      // the entry's two attribute features: only the label needs an update
      case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__KEY:
      case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY__VALUE:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      default:
    }
    super.notifyChanged(notification);
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
   * that can be created under this object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);
  }

  /**
   * Return the resource locator for this item provider's resources.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public ResourceLocator getResourceLocator() {
    return ExtensionEditPlugin.INSTANCE;
  }

  /**
   * Set the target to the item provider.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setTarget(Notifier target) {
    super.setTarget(target);
    // make sure the container is adapted as well
    if (adapterFactory != null && target instanceof EObject) {
      EObject object = ((EObject)target).eContainer();
      if (object != null) {
        adapterFactory.adapt(object, IEditingDomainItemProvider.class);
      }
    }
  }

}
