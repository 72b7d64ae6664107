/*
 * Supplies the edit-time presentation of a MiniIcon: property sheet entries for the owner, image
 * name and image type, a fixed icon, a label built from the image name, and label refreshes when
 * either image feature changes. The descriptor list is built on the first request and reused
 * afterwards. No child types are added beyond those the base class offers.
 */
package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.MiniIcon;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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

public class MiniIconItemProvider extends ExtensionItemProviderBase
		implements IEditingDomainItemProvider, IItemColorProvider, IItemFontProvider, IItemLabelProvider, IItemPropertySource,
		IStructuredItemContentProvider, ITreeItemContentProvider {
	public MiniIconItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is null until the first call. super creates it with the inherited entries, and
		// then owner, image name and image type are appended in that order.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addOwnerDescriptor(object);
			addSourceDescriptor(object);
			addPositionDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Registers the owner as a settable reference with sorted choices and no static image.
	 */
	protected void addOwnerDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_MiniIcon_owner_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_MiniIcon_owner_feature", "_UI_MiniIcon_type"),
				ExtensionPackage.Literals.MINI_ICON__OWNER,
				true,
				false,
				true,
				null,
				null,
				null));
	}

	/**
	 * This entry edits the image name feature as a settable single-line value with the generic
	 * value image.
	 */
	protected void addSourceDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_MiniIcon_imageName_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_MiniIcon_imageName_feature", "_UI_MiniIcon_type"),
				ExtensionPackage.Literals.MINI_ICON__IMAGE_NAME,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * This entry edits the image type feature in the same way as the image name.
	 */
	protected void addPositionDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_MiniIcon_imageType_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_MiniIcon_imageType_feature", "_UI_MiniIcon_type"),
				ExtensionPackage.Literals.MINI_ICON__IMAGE_TYPE,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/MiniIcon"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		// An image name "warn" gives the type name, a space, then "warn". A null or empty name
		// gives only the type name.
		String label = ((MiniIcon) object).getImageName();
		return label == null || label.length() == 0
				? getString("_UI_MiniIcon_type")
				: getString("_UI_MiniIcon_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs first, so any stored children match the model before the label
		// refresh is fired.
		updateChildren(notification);

		// The image name and type refresh only the label. Every other feature goes to super.
		switch (notification.getFeatureID(MiniIcon.class)) {
			case ExtensionPackage.MINI_ICON__IMAGE_NAME:
			case ExtensionPackage.MINI_ICON__IMAGE_TYPE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// Owner changes are not listed above, so they go to super.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		// The icon path used by getImage and the getString keys are resolved through the extension
		// edit plugin.
		return ExtensionEditPlugin.INSTANCE;
	}
}
