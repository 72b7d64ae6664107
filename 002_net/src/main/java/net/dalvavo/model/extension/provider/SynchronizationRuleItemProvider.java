/*
 * Adapts SynchronizationRule model objects for EMF editors and viewers: labels, icon, property
 * sheet entries, tree children and new-child menus. Property descriptors and child features are
 * built once per provider, on first request, and then reused. Model change notifications are
 * turned into viewer notifications, so a name change refreshes only labels and an entries change
 * refreshes only tree content. Strings and images come from ExtensionEditPlugin through
 * getResourceLocator.
 */
package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.List;

import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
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
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class SynchronizationRuleItemProvider extends ExtensionItemProviderBase implements IEditingDomainItemProvider, IItemColorProvider, IItemFontProvider,
        IItemLabelProvider, IItemPropertySource, IStructuredItemContentProvider, ITreeItemContentProvider {
    public SynchronizationRuleItemProvider(AdapterFactory adapterFactory) {
        super(adapterFactory);
    }

    @Override
    public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
        // The list is filled only while the cached field is still null, so later calls return the
        // same descriptors; the superclass call creates the list before the two adds.
        if (itemPropertyDescriptors == null) {
            super.getPropertyDescriptors(object);

            addNamePropertyDescriptor(object);
            addSuperRulePropertyDescriptor(object);
        }
        return itemPropertyDescriptors;
    }

    protected void addNamePropertyDescriptor(Object object) {
        // Name is settable, single-line, unsorted in choice lists, and shown with the generic
        // value icon.
        itemPropertyDescriptors
                .add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_SynchronizationRule_name_feature"),
                        getString("_UI_PropertyDescriptor_description", "_UI_SynchronizationRule_name_feature", "_UI_SynchronizationRule_type"), ExtensionPackage.Literals.SYNCHRONIZATION_RULE__NAME, true, false, false, ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
                        null, null));
    }

    protected void addSuperRulePropertyDescriptor(Object object) {
        // The super rule is settable and single-line, with choices sorted, unlike the name
        // descriptor.
        itemPropertyDescriptors.add(createItemPropertyDescriptor(((ComposeableAdapterFactory) adapterFactory).getRootAdapterFactory(), getResourceLocator(), getString("_UI_SynchronizationRule_superRule_feature"),
                getString("_UI_PropertyDescriptor_description", "_UI_SynchronizationRule_superRule_feature", "_UI_SynchronizationRule_type"), ExtensionPackage.Literals.SYNCHRONIZATION_RULE__SUPER_RULE, true, false, true, null, null, null));
    }

    @Override
    public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
        // Entries is registered as the only child feature added here, so tree content and drag or
        // drop commands work on the rule's entries list.
        if (this.childrenFeatures == null) {
            super.getChildrenFeatures(object);
            childrenFeatures.add(ExtensionPackage.Literals.SYNCHRONIZATION_RULE__ENTRIES);
        }
        return childrenFeatures;
    }

    @Override
    protected EStructuralFeature getChildFeature(Object object, Object child) {
        return super.getChildFeature(object, child);
    }

    public Object getImage(Object object) {
        // The resource image is passed through overlayImage, which can add decorations to the base
        // icon.
        return overlayImage(object, getResourceLocator().getImage("full/obj16/SynchronizationRule"));
    }

    @Override
    protected boolean shouldComposeCreationImage() {
        // Returning true makes the new-child menu icons combine this type's icon with the child's
        // icon.
        return true;
    }

    @Override
    public String getText(Object object) {
        String label = ((SynchronizationRule) object).getName();
        // An empty or null name falls back to the type label; otherwise the name is appended after
        // a space, for example a rule named "a" becomes the type label followed by " a".
        return label == null || label.length() == 0 ? getString("_UI_SynchronizationRule_type") : getString("_UI_SynchronizationRule_type") + " " + label;
    }

    @Override
    public void notifyChanged(Notification notification) {
        // Done first so cached child wrappers track changes to the children feature before viewers
        // are notified.
        updateChildren(notification);

        // Features not listed here, such as the super rule, go to the superclass handling.
        switch (notification.getFeatureID(SynchronizationRule.class)) {
        case ExtensionPackage.SYNCHRONIZATION_RULE__NAME:
            // label change only
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
            return;
        case ExtensionPackage.SYNCHRONIZATION_RULE__ENTRIES:
            // content change only
            fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
            return;
        default:
            super.notifyChanged(notification);
            return;
        }
    }

    @Override
    protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
        super.collectNewChildDescriptors(newChildDescriptors, object);

        // Only a PathSynchronizationEntry is offered as a new child for the entries feature, added
        // after the inherited descriptors.
        newChildDescriptors.add(createChildParameter(ExtensionPackage.Literals.SYNCHRONIZATION_RULE__ENTRIES, ExtensionFactory.INSTANCE.createPathSynchronizationEntry()));
    }

    public ResourceLocator getResourceLocator() {
        return ExtensionEditPlugin.INSTANCE;
    }

    @Override
    public String getDescription(Object object) {
        // The description is the bare name, with no type label, and can be null.
        return ((SynchronizationRule) object).getName();
    }

    @Override
    public String getLabel(Object object) {
        // Unlike getText, the label is the name alone, with no fallback when it is null or empty.
        return ((SynchronizationRule) object).getName();
    }
}
