/*
 * Supplies the property sheet rows and the refresh behaviour for a synchronization entry. The
 * descriptor list is built once, on the first call, from the base list plus three editable text
 * rows. Changes to those three attributes refresh only the entry's label.
 */
package net.dalvavo.model.extension.provider;

import java.util.List;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.SynchronizationEntry;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for SynchronizationEntry: its source name, target name and label as text
 * properties.
 */
public class SynchronizationEntryItemProvider extends ExtensionItemProviderBase {
	public SynchronizationEntryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is cached in the field, so later calls return it for any object. super must run
		// first because addTextDescriptor appends to the list that super leaves in the field.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addTextDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION_ENTRY__SOURCE_NAME, "_UI_SynchronizationEntry_sourceName_feature");
			addTextDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION_ENTRY__TARGET_NAME, "_UI_SynchronizationEntry_targetName_feature");
			addTextDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION_ENTRY__LABEL, "_UI_SynchronizationEntry_label_feature");
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Adds one settable, single-line, unsorted text row for the feature, labelled by key, and
	 * fills the generic description template with the feature and type labels. The cast assumes
	 * the adapter factory is composeable, and each descriptor uses its root factory.
	 */
	protected void addTextDescriptor(EAttribute feature, String key) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString(key),
				getString("_UI_PropertyDescriptor_description", key, "_UI_SynchronizationEntry_type"),
				feature,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Changes to the three text attributes trigger a label update without a content refresh
		// and return here; any other feature goes on to the base class.
		switch (notification.getFeatureID(SynchronizationEntry.class)) {
			case ExtensionPackage.SYNCHRONIZATION_ENTRY__SOURCE_NAME :
			case ExtensionPackage.SYNCHRONIZATION_ENTRY__TARGET_NAME :
			case ExtensionPackage.SYNCHRONIZATION_ENTRY__LABEL :
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return ExtensionEditPlugin.INSTANCE;
	}
}
