/*
 * Stand-in for the maker's library class ViewerNotificationPropagatorAdapter: an adapter that
 * passes each change of its target to the item provider as a viewer notification, so that views
 * refresh the target's label.
 */
package net.dalvavo.emf.edit.notify;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.ViewerNotification;

public class ViewerNotificationPropagatorAdapter extends AdapterImpl {

	private final IChangeNotifier provider;

	public ViewerNotificationPropagatorAdapter(IChangeNotifier provider) {
		this.provider = provider;
	}

	@Override
	public void notifyChanged(Notification notification) {
		if (!notification.isTouch()) {
			provider.fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
		}
	}
}
