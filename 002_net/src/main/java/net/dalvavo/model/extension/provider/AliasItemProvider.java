package net.dalvavo.model.extension.provider;

import net.dalvavo.model.extension.edit.command.PruningCommand;

import java.util.Collection;
import java.util.List;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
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
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class AliasItemProvider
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
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   */
  public AliasItemProvider(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * This returns the property descriptors for the adapted class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated NOT
   */
  @Override
  public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
    if (itemPropertyDescriptors == null) {
      super.getPropertyDescriptors(object);

      addEmptyPropertyDescriptor(object);
    }
    return itemPropertyDescriptors;
  }

  /**
   * This adds a property descriptor for the Empty feature.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated NOT
   */
  protected void addEmptyPropertyDescriptor(Object object) {
    itemPropertyDescriptors.add
      (createItemPropertyDescriptor
        (((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
          getResourceLocator(),
          getString("_UI_Prunable_empty_feature"),
          getString("_UI_PropertyDescriptor_description", "_UI_Prunable_empty_feature", "_UI_Prunable_type"),
          ExtensionPackage.Literals.PRUNABLE__EMPTY,
          false,
          false,
          false,
          ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
          null,
          null));
  }

  /**
   * This returns the features that hold the children of the adapted object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   */
  @Override
  public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
    if (childrenFeatures == null) {
      super.getChildrenFeatures(object);
      childrenFeatures.add(ExtensionPackage.Literals.ALIAS__PROPERTIES);
    }
    return childrenFeatures;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   */
  @Override
  protected EStructuralFeature getChildFeature(Object object, Object child) {
    return super.getChildFeature(object, child);
  }

  /**
   * This returns the Alias icon.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @generated
   */
  @Override
  public Object getImage(Object object) {
    return overlayImage(object, getResourceLocator().getImage("full/obj16/Alias"));
  }

  /**
   * <!-- begin-user-doc -->
   * Whether to compose this object's creation image from its icon, or
   * whether to use the default creation image handling.<!--
   * end-user-doc -->
   *
   * @generated
   */
  @Override
  protected boolean shouldComposeCreationImage() {
    return true;
  }

  /**
   * This returns the label text for the adapted class.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated NOT
   */
  @Override
  public String getText(Object object) {
    var alias = ((Alias)object);
    return getString("_UI_Alias_type") + " " + alias.isEmpty();
  }

  /**
   * This handles model notifications by calling {@link #updateChildren} to update any cached
   * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   */
  @Override
  public void notifyChanged(Notification notification) {
    updateChildren(notification);

    switch (notification.getFeatureID(Alias.class)) {
      case ExtensionPackage.ALIAS__EMPTY:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
        return;
      case ExtensionPackage.ALIAS__PROPERTIES:
        fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
        return;
      default:
        super.notifyChanged(notification);
    }
  }

  /**
   * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children that can be created under this object.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated
   */
  @Override
  protected void collectNewChildDescriptors
    (Collection<Object> newChildDescriptors,
      Object object) {
    super.collectNewChildDescriptors(newChildDescriptors, object);

    newChildDescriptors.add
      (createChildParameter
        (ExtensionPackage.Literals.ALIAS__PROPERTIES,
          ExtensionFactory.INSTANCE.create(ExtensionPackage.Literals.ALIAS_PROPERTY_ENTRY)));
  }

  /**
   * Return the resource locator for this item provider's resources.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @generated NOT
   */
  @Override
  public ResourceLocator getResourceLocator() {
    return ExtensionEditPlugin.INSTANCE;
  }

  /**
   * Returns the remove command, chained with a prune command when removing
   * from a containment reference.
   * <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see net.dalvavo.model.extension.edit.command.PruningCommand
   * @generated NOT
   */
  @Override
  protected Command createRemoveCommand(final EditingDomain domain, EObject owner, EStructuralFeature feature,
    Collection<?> collection) {
    var result = super.createRemoveCommand(domain, owner, feature, collection);
    if (feature instanceof EReference ref && ref.isContainment()) {
      result = result.chain(new PruningCommand(domain, (Alias)owner));
    }
    return result;
  }
}
