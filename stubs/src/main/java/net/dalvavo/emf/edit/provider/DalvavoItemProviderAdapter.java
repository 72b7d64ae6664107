/*
 * Stand-in for the maker's library class DalvavoItemProviderAdapter: EMF's item provider adapter
 * that also gives the text of a property by id and the image of a child.
 */
package net.dalvavo.emf.edit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class DalvavoItemProviderAdapter extends ItemProviderAdapter implements IItemMatchProvider, IItemDiagramProvider {

	public DalvavoItemProviderAdapter(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/** The text of the property's value as its descriptor shows it, or null without one. */
	@Override
	public String getPropertyText(Object object, Object propertyId) {
		IItemPropertyDescriptor descriptor = getPropertyDescriptor(object, propertyId);
		if (descriptor == null) {
			return null;
		}
		return descriptor.getLabelProvider(object).getText(descriptor.getPropertyValue(object));
	}

	/** The child's own image, from its item provider, or null without one. */
	@Override
	public Object getChildImage(Object object, Object child) {
		Object provider = adapterFactory.adapt(child, IItemLabelProvider.class);
		return provider instanceof IItemLabelProvider ? ((IItemLabelProvider) provider).getImage(child) : null;
	}
}
