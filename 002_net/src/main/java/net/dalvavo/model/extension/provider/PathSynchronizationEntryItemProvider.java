/*
 * Supplies the edit-time presentation of a PathSynchronizationEntry on top of the synchronization
 * entry provider. It adds the source and target paths as tree children, offers a new ValueList for
 * each, and gives the create-child menu a text that names the feature. The property descriptors
 * are inherited unchanged. A change to either path refreshes only the children.
 */
package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;

import net.dalvavo.emf.common.auxiliary.AuxiliaryFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.PathSynchronizationEntry;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class PathSynchronizationEntryItemProvider
		extends SynchronizationEntryItemProvider {
	public PathSynchronizationEntryItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Adds no entries of its own, so the sheet shows only the inherited ones. The list is
		// still built once and then reused.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

		}
		return itemPropertyDescriptors;
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			// super adds the inherited children features first, and the two path features follow
			// them.
			super.getChildrenFeatures(object);
			childrenFeatures.add(ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH);
			childrenFeatures.add(ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/PathSynchronizationEntry"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		String label = ((PathSynchronizationEntry) object).getLabel();
		// A null or empty label leaves only the type name.
		return label == null || label.length() == 0
				? getString("_UI_PathSynchronizationEntry_type")
				: getString("_UI_PathSynchronizationEntry_type") + " " + label;
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs first, so stored children match the changed path lists before the
		// viewer refresh is fired.
		updateChildren(notification);

		// The source and target paths refresh only the children, not the label.
		switch (notification.getFeatureID(PathSynchronizationEntry.class)) {
			case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH:
			case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		// Both features take the same child type, a ValueList from the auxiliary factory. Without
		// the qualified text in getCreateChildText, the two menu entries would read the same.
		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH, AuxiliaryFactory.eINSTANCE.createValueList()));

		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH, AuxiliaryFactory.eINSTANCE.createValueList()));
	}

	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childFeature = feature;
		Object childObject = child;

		// Only the two path features are qualified. Comparing with == works because each feature
		// literal is a single shared instance.
		boolean qualify = childFeature == ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__SOURCE_PATH ||
				childFeature == ExtensionPackage.Literals.PATH_SYNCHRONIZATION_ENTRY__TARGET_PATH;

		if (qualify) {
			// The _UI_CreateChild_text2 pattern receives the child type, the feature name and the
			// owner type, in that order, so the two ValueList entries read differently.
			return getString("_UI_CreateChild_text2",
					new Object[] {getTypeText(childObject), getFeatureText(childFeature), getTypeText(owner)});
		}
		// Any other feature keeps the inherited create-child text.
		return super.getCreateChildText(owner, feature, child, selection);
	}
}
