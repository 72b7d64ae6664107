/*
 * Supplies the edit-time presentation of a Hyperlink: eight property sheet entries, an icon and
 * label that depend on whether the link target lies in a project, label refreshes, and the
 * handling of attempts to set the target. getImage and getText both look up the editing domain
 * from the target and ask ProjectUtils.isInProject. When that check fails, the icon is null and
 * the label ends with a broken-link text. A set of the target through the set command never stores
 * a new target: the command either removes the hyperlink or does nothing. Display strings fall
 * back to empty text when a key yields null.
 */
package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.project.ProjectUtils;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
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

public class HyperlinkItemProvider extends ExtensionItemProviderBase
		implements IEditingDomainItemProvider, IItemColorProvider, IItemFontProvider, IItemLabelProvider, IItemPropertySource,
		IStructuredItemContentProvider, ITreeItemContentProvider {
	public HyperlinkItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// Built on the first call only. super supplies the inherited entries, and the eight adds
		// append in this order, which is the order the property sheet follows.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addOwnerDescriptor(object);
			addObjectReferenceDescriptor(object);
			addLocationDescriptor(object);
			addReferenceDescriptor(object);
			addCommentDescriptor(object);
			addTypeDescriptor(object);
			addNameDescriptor(object);
			addPathDescriptor(object);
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
				getString("_UI_Hyperlink_owner_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_owner_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__OWNER,
				true,
				false,
				true,
				null,
				null,
				null));
	}

	/**
	 * This entry shows the external flag as a read-only boolean.
	 */
	protected void addObjectReferenceDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_external_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_external_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__EXTERNAL,
				false,
				false,
				false,
				ItemPropertyDescriptor.BOOLEAN_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * The URI here, and the comment, type and name entries below, are all settable single-line
	 * values with the generic value image.
	 */
	protected void addLocationDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_uri_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_uri_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__URI,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * The target is offered as settable with sorted choices, but createSetCommand below turns
	 * every set of it into a removal or a no-op.
	 */
	protected void addReferenceDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_target_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_target_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__TARGET,
				true,
				false,
				true,
				null,
				null,
				null));
	}

	protected void addCommentDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_comment_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_comment_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__COMMENT,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	protected void addTypeDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_type_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_type_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__TYPE,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	protected void addNameDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_name_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_name_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__NAME,
				true,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	/**
	 * The path is shown but cannot be edited from the sheet.
	 */
	protected void addPathDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_Hyperlink_path_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_Hyperlink_path_feature", "_UI_Hyperlink_type"),
				ExtensionPackage.Literals.HYPERLINK__PATH,
				false,
				false,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	@Override
	public Object getImage(Object object) {
		Hyperlink hyperlink = (Hyperlink) object;
		EObject target = hyperlink.getTarget();
		// The domain is found from the target, not from the hyperlink, so the check asks whether
		// the linked object belongs to a project.
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(target);
		if (editingDomain != null && ProjectUtils.isInProject(editingDomain, target)) {
			return overlayImage(object, getResourceLocator().getImage("full/obj16/Hyperlink"));
		}
		// If the domain lookup yields null, or the target is outside the project, no icon is
		// returned instead of the hyperlink image.
		return null;
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		Hyperlink hyperlink = (Hyperlink) object;
		String name = hyperlink.getName();
		EObject target = hyperlink.getTarget();
		EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(target);
		if (editingDomain != null && ProjectUtils.isInProject(editingDomain, target)) {
			// An empty name is treated like null, so both give the bare type name. A name "Docs"
			// gives the type name, a space, then "Docs".
			String label = (name == null || name.length() == 0) ? null : name;
			return label == null ? getString("_UI_Hyperlink_type")
					: getString("_UI_Hyperlink_type") + " " + label;
		}
		// For a broken link whose type is "model", the label is the model label followed by the
		// broken-link label, and the name is not used.
		if (hyperlink.getType().equals("model")) {
			return getDisplayString("ui.hyperlink_information_dialog.model.label")
					+ getDisplayString("ui.hyperlink_information_dialog.broken_link.label");
		}
		// Any other broken link shows its name, or nothing when the name is null, followed by the
		// broken-link label.
		return Objects.toString(name, "") + getDisplayString("ui.hyperlink_information_dialog.broken_link.label");
	}

	/**
	 * Returns the string for the key, or an empty string if it is null.
	 */
	private String getDisplayString(String resourceId) {
		return Objects.toString(getString(resourceId), "");
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs first, so stored children are in line with the model before the
		// refresh is fired.
		updateChildren(notification);

		// These features refresh only the label. Every other feature goes to super.
		switch (notification.getFeatureID(Hyperlink.class)) {
			case ExtensionPackage.HYPERLINK__EXTERNAL:
			case ExtensionPackage.HYPERLINK__URI:
			case ExtensionPackage.HYPERLINK__COMMENT:
			case ExtensionPackage.HYPERLINK__TYPE:
			case ExtensionPackage.HYPERLINK__NAME:
			case ExtensionPackage.HYPERLINK__PATH:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		// The owner and target features are not listed above, so their changes go to super.
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);
	}

	@Override
	public ResourceLocator getResourceLocator() {
		return ExtensionEditPlugin.INSTANCE;
	}

	@Override
	protected Command createSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		// Only sets of the target feature are intercepted. Sets of every other feature go to
		// super.
		if (feature == ExtensionPackage.Literals.HYPERLINK__TARGET) {
			if (value instanceof EObject) {
				EObject target = (EObject) value;
				// A proxy that EcoreUtil.resolve returns unchanged could not be resolved in the
				// domain's resource set. For that value the command removes the hyperlink itself
				// from its owner instead of setting anything.
				if (target.eIsProxy() && EcoreUtil.resolve(target, domain.getResourceSet()) == target) {
					return RemoveCommand.create(domain, owner);
				}
			}
			// Any other target value, whether null, not an EObject, or an object that resolves,
			// yields IdentityCommand. That command changes nothing, so the target is not replaced
			// through this path.
			return IdentityCommand.INSTANCE;
		}
		return super.createSetCommand(domain, owner, feature, value);
	}

	@Override
	public String getTypeText(Object object) {
		// The type text comes from this display key, or is empty when the key yields null. It does
		// not use the _UI_Hyperlink_type string that getText uses.
		return getDisplayString("ui.hyperlink_information_dialog.type.label");
	}
}
