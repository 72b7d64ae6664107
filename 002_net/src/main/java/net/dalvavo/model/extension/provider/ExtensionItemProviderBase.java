package net.dalvavo.model.extension.provider;

import net.dalvavo.emf.edit.provider.DalvavoItemProviderAdapter;
import net.dalvavo.emf.edit.provider.IItemDiagramProvider;
import net.dalvavo.emf.edit.provider.IItemMatchProvider;
import net.dalvavo.model.extension.ExtensionAdapter;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.IViewerNotification;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * Base class for item providers of extension classes.
 */
public class ExtensionItemProviderBase extends DalvavoItemProviderAdapter
  implements IItemDiagramProvider, IEditingDomainItemProvider,
    IItemLabelProvider, IItemPropertySource, IStructuredItemContentProvider, ITreeItemContentProvider {

  public ExtensionItemProviderBase(AdapterFactory adapterFactory) {
    super(adapterFactory);
  }

  /**
   * Fires the notification and then forwards it for the owner of the notified element.
   *
   * @param notification a description of the change.
   */
  @Override
  public void fireNotifyChanged(Notification notification) {
    // Listeners of the changed element are told first, then its owner gets a copy.
    super.fireNotifyChanged(notification);
    forwardNotification(notification);
  }

  /**
   * Fires a viewer notification for the owner of the notified element (if exists).
   *
   * @param notification the notification that just occurred.
   *
   * @see ExtensionAdapter#getOwningObject(org.eclipse.emf.ecore.EAnnotation)
   * @see #fireNotifyChanged(Notification)
   */
  public void forwardNotification(Notification notification) {
    // Only viewer notifications carry an element to look up an owner from. Other notifications are
    // not forwarded, and neither is one whose element has no owner.
    if (notification instanceof IViewerNotification) {
      IViewerNotification viewerNotification = (IViewerNotification)notification;
      Object element = viewerNotification.getElement();
      if (element instanceof EObject) {
        var owner = ExtensionAdapter.getOwningObject(ExtensionAdapter.getExtension((EObject)element));
        if (owner != null) {
          // This calls super directly so the copy is not forwarded again to the owner's own owner.
          // The copy keeps the content-refresh flag and always requests a label update.
          super.fireNotifyChanged(new ViewerNotification(notification, owner, viewerNotification.isContentRefresh(), true));
        }
      }
    }
  }

  @Override
  public String getPropertyText(Object object, Object propertyId) {
    // Ids are compared by identity, so only the IItemMatchProvider constants themselves match;
    // anything else falls through to the superclass.
    if (propertyId == IItemMatchProvider.LABEL) {
      return getLabel(object);
    } else if (propertyId == IItemMatchProvider.DESCRIPTION) {
      return getDescription(object);
    }
    return super.getPropertyText(object, propertyId);
  }

  /**
   * Returns label for the specified object.
   *
   * @param object an object.
   *
   * @return the string of the label.
   */
  public String getLabel(Object object) {
    // Defaults to getText, so label and description match unless a subclass overrides them.
    return getText(object);
  }

  /**
   * Returns description for the specified object.
   * By default, this method returns the label text.
   *
   * @param object an object.
   *
   * @return the string of the description.
   */
  public String getDescription(Object object) {
    return getText(object);
  }
}
