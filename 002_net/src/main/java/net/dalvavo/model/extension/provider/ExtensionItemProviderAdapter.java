/*
 * Adds notification propagation to the extension item providers. Each viewer notification fired
 * for a model element that has an extending object, as found by ExtensionAdapter, is fired a
 * second time for that extending object. Views showing the extension then refresh along with the
 * element.
 */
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

public class ExtensionItemProviderAdapter extends DalvavoItemProviderAdapter implements
		IItemDiagramProvider, IItemMatchProvider, IEditingDomainItemProvider, IItemLabelProvider,
		IItemPropertySource, IStructuredItemContentProvider, ITreeItemContentProvider {

	public ExtensionItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public void fireNotifyChanged(Notification n) {
		super.fireNotifyChanged(n);

		propagateExtensionNotification(n);
	}

	/**
	 * Notifications that are not viewer notifications, or whose element is not an EObject, are
	 * ignored. So are elements without an extending object.
	 */
	public void propagateExtensionNotification(Notification n) {

		if (!(n instanceof IViewerNotification)) {
			return;
		}

		/*
		 * If n is notification of a model element, send a notification to its extending object
		 */
		IViewerNotification vn = (IViewerNotification) n;

		Object element = vn.getElement();
		if (!(element instanceof EObject)) {
			return;
		}

		EObject extendedObject = (EObject) element;
		EObject extendingObject = ExtensionAdapter.getOwningObject(ExtensionAdapter.getExtension(extendedObject));
		if (extendingObject == null) {
			return;
		}

		// The copy keeps the original content-refresh flag and always requests a label update,
		// since the extending object's label may depend on the changed element.
		ViewerNotification extendingNotification = new ViewerNotification(n, extendingObject, vn.isContentRefresh(),
				true);
		// Calling super rather than this.fireNotifyChanged keeps the copy from being propagated a
		// second time.
		super.fireNotifyChanged(extendingNotification);
	}

}
