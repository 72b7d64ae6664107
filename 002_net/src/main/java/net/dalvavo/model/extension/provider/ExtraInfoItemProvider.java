/*
 * Supplies the edit-time presentation of an ExtraInfo object: its property sheet entries, the four
 * contained lists shown as tree children, its icon and label, viewer refreshes on change, the
 * new-child choices, and copying. getPropertyDescriptors and getChildrenFeatures each build their
 * list on the first call and return that same list on later calls. Child icons come from whatever
 * IItemDiagramProvider the root adapter factory yields for the owner. Copy commands built with a
 * helper leave out the children that the ExtraInfo itself reports as excluded from copy.
 */
package net.dalvavo.model.extension.provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.dalvavo.emf.edit.provider.IItemDiagramProvider;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CopyCommand;
import org.eclipse.emf.edit.command.CreateCopyCommand;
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

public class ExtraInfoItemProvider
	extends ExtensionItemProviderBase
	implements
		IEditingDomainItemProvider,
		IItemColorProvider,
		IItemFontProvider,
		IItemLabelProvider,
		IItemPropertySource,
		IStructuredItemContentProvider,
		ITreeItemContentProvider {
	public ExtraInfoItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		// The descriptor list is null until the first call. super creates it and adds the
		// inherited entries, then the three adds below append to it, so their order is the order
		// shown in the property sheet. Later calls skip this block and return the same list.
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addPrunableEmptyDescriptor(object);
			addOwnerDescriptor(object);
			addDefinitionDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * Registers the empty flag as a read-only entry (not settable, single line, no sorted choices)
	 * that shows the boolean value image.
	 */
	protected void addPrunableEmptyDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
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
	 * Registers the owner as a settable reference with a sorted choice list and no static image.
	 */
	protected void addOwnerDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ExtraInfo_owner_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ExtraInfo_owner_feature", "_UI_ExtraInfo_type"),
				ExtensionPackage.Literals.EXTRA_INFO__OWNER,
				true,
				false,
				true,
				null,
				null,
				null));
	}

	/**
	 * Registers the definition as a settable multi-line entry, so longer text can be edited in
	 * place.
	 */
	protected void addDefinitionDescriptor(Object object) {
		itemPropertyDescriptors.add(createItemPropertyDescriptor(
				((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(),
				getResourceLocator(),
				getString("_UI_ExtraInfo_definition_feature"),
				getString("_UI_PropertyDescriptor_description", "_UI_ExtraInfo_definition_feature", "_UI_ExtraInfo_type"),
				ExtensionPackage.Literals.EXTRA_INFO__DEFINITION,
				true,
				true,
				false,
				ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				null,
				null));
	}

	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		// Like the descriptors, this list is built once. These four containment features are the
		// ones the tree walks to find children, in this order, after any inherited ones.
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ExtensionPackage.Literals.EXTRA_INFO__HYPERLINKS);
			childrenFeatures.add(ExtensionPackage.Literals.EXTRA_INFO__SYNCHRONIZATIONS);
			childrenFeatures.add(ExtensionPackage.Literals.EXTRA_INFO__MINI_ICONS);
			childrenFeatures.add(ExtensionPackage.Literals.EXTRA_INFO__ALIASES);
		}
		return childrenFeatures;
	}

	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		return super.getChildFeature(object, child);
	}

	/**
	 * Child icons come from the owner's IItemDiagramProvider adapter when it has one. Otherwise every
	 * child gets this ExtraInfo's own icon.
	 */
	@Override
	public Object getChildImage(Object object, Object child) {
		ExtraInfo extraInfo = (ExtraInfo) object;
		EObject modelObject = extraInfo.getOwner();
		// The adapter is requested from the root factory, so a diagram provider registered in any
		// composed factory for the owner's type is found.
		Object adapted = this.getRootAdapterFactory().adapt(modelObject, IItemDiagramProvider.class);
		if (adapted instanceof IItemDiagramProvider) {
			return ((IItemDiagramProvider) adapted).getChildImage(modelObject, child);
		}
		// Without a diagram provider, every child shows the same icon that getImage gives the
		// ExtraInfo.
		return this.getImage(object);
	}

	@Override
	public Object getImage(Object object) {
		return overlayImage(object, getResourceLocator().getImage("full/obj16/ExtraInfo"));
	}

	@Override
	protected boolean shouldComposeCreationImage() {
		return true;
	}

	@Override
	public String getText(Object object) {
		ExtraInfo extraInfo = (ExtraInfo) object;
		// The label is the type name followed by the empty flag, so it reads as the type name and
		// then "true" or "false".
		return getString("_UI_ExtraInfo_type") + " " + extraInfo.isEmpty();
	}

	@Override
	public void notifyChanged(Notification notification) {
		// updateChildren runs before any viewer notification, so stored children match the model
		// when the viewer refreshes.
		updateChildren(notification);

		// Empty and definition refresh only the label, and the contained lists refresh only the
		// children. Any other feature goes to super.
		switch (notification.getFeatureID(ExtraInfo.class)) {
			case ExtensionPackage.EXTRA_INFO__EMPTY:
			case ExtensionPackage.EXTRA_INFO__DEFINITION:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
			case ExtensionPackage.EXTRA_INFO__HYPERLINKS:
			case ExtensionPackage.EXTRA_INFO__SYNCHRONIZATIONS:
			case ExtensionPackage.EXTRA_INFO__MINI_ICONS:
			case ExtensionPackage.EXTRA_INFO__ALIASES:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
		}
		super.notifyChanged(notification);
	}

	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		// Adds one descriptor per containment feature, each holding a fresh child instance. These
		// descriptors feed the create-child choices.
		super.collectNewChildDescriptors(newChildDescriptors, object);

		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.EXTRA_INFO__HYPERLINKS, ExtensionFactory.INSTANCE.createHyperlink()));

		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.EXTRA_INFO__SYNCHRONIZATIONS, ExtensionFactory.INSTANCE.createSynchronization()));

		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.EXTRA_INFO__MINI_ICONS, ExtensionFactory.INSTANCE.createMiniIcon()));

		// The attribute alias entry is built through the generic create with its EClass, not a dedicated
		// factory method.
		newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.EXTRA_INFO__ALIASES, ExtensionFactory.INSTANCE.create(ExtensionPackage.Literals.ATTRIBUTE_TO_ALIAS_MAP_ENTRY)));
	}

	/**
	 * Strings for every getString key in this provider, and the icon paths, are resolved through
	 * the extension edit plugin.
	 */
	public ResourceLocator getResourceLocator() {
		return ExtensionEditPlugin.INSTANCE;
	}

	@Override
	protected Command createCreateCopyCommand(EditingDomain domain, EObject owner, CopyCommand.Helper helper) {
		// Copies driven by a copy helper leave out the excluded children. Without a helper the
		// default copy command is used.
		if (helper instanceof CopyCommand.Helper) {
			// The anonymous subclass changes only which children are copied. The rest is the
			// default create-copy behaviour.
			return new CreateCopyCommand(domain, owner, helper) {
				@Override
				public Collection<?> doGetChildrenToCopy() {
					Collection<?> children = super.doGetChildrenToCopy();
					// removeAll takes each excluded child out of the collection super returns, so
					// those children get no copy under the new object. Children that are not
					// listed are kept.
					children.removeAll(((ExtraInfo) owner).getChildrenExcludedFromCopy());
					return children;
				}
			};
		} else {
			// A null helper fails the instanceof test and also lands here.
			return super.createCreateCopyCommand(domain, owner, helper);
		}
	}

	/**
	 * Each call builds a new one-element list holding only the definition feature, so a caller
	 * that changes it affects no other caller.
	 */
	protected List<EStructuralFeature> getDefinitionFeatures() {
		List<EStructuralFeature> result = new ArrayList<EStructuralFeature>();

		result.add(ExtensionPackage.Literals.EXTRA_INFO__DEFINITION);

		return result;
	}

	@Override
	public String getLabel(Object object) {
		/* Uses the definition as the label when one is set. */
		ExtraInfo extraInfo = (ExtraInfo) object;
		// A non-null empty definition is returned as is and gives an empty label. Only null falls
		// through to super.
		if (extraInfo.getDefinition() != null) {
			return extraInfo.getDefinition();
		}
		return super.getLabel(object);
	}
}
