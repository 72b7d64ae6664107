/*
 * Supplies the property sheet rows, image, label and refresh behaviour for a synchronization. The
 * descriptor list is built once, from the base list plus editable reference rows for owner, target
 * and rule. The label adds the rule's name to the type name whenever the rule has a non-empty
 * name.
 */
package net.dalvavo.model.extension.provider;

import java.util.List;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.Synchronization;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Item provider for Synchronization: its owner, target and rule as properties, and a label with
 * the rule's name.
 */
public class SynchronizationItemProvider extends ExtensionItemProviderBase {
	public SynchronizationItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The list is cached in the field and returned for any object afterwards. super must run
		// first because addReferenceDescriptor appends to the list that super leaves there.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addReferenceDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION__OWNER, "_UI_Synchronization_owner_feature");
			addReferenceDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION__TARGET, "_UI_Synchronization_target_feature");
			addReferenceDescriptor(ExtensionPackage.Literals.SYNCHRONIZATION__RULE, "_UI_Synchronization_rule_feature");
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Each reference row is settable and single-line and offers its choices sorted, with no fixed
	 * image, category or filter flags. The generic description template is filled with the feature
	 * and type labels.
	 */
	protected void addReferenceDescriptor(EReference feature, String key) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString(key),
				getString("_UI_PropertyDescriptor_description", key, "_UI_Synchronization_type"),
				feature,
				true,
				false,
				true,
				null,
				null,
				null));
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/Synchronization"));
	}

	@Override
	public String getText(Object object) {
		Synchronization synchronization = (Synchronization) object;
		// A missing rule, or a rule without a name, gives the bare type label; a rule named copy
		// gives the type label, a space and copy.
		String label = synchronization.getRule() == null ? null : synchronization.getRule().getName();
		return label == null || label.length() == 0
				? getString("_UI_Synchronization_type")
				: getString("_UI_Synchronization_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		// Owner, target or rule changes call for a label update without a content refresh, which
		// keeps the rule name in the label current; other features go on to the base class.
		switch (notification.getFeatureID(Synchronization.class)) {
			case ExtensionPackage.SYNCHRONIZATION__OWNER :
			case ExtensionPackage.SYNCHRONIZATION__TARGET :
			case ExtensionPackage.SYNCHRONIZATION__RULE :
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
