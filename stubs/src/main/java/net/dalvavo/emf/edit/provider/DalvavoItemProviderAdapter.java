/*
 * Stand-in for the maker's library class DalvavoItemProviderAdapter: EMF's item provider adapter
 * that also gives the text of a property by id.
 */
package net.dalvavo.emf.edit.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;

public class DalvavoItemProviderAdapter extends ItemProviderAdapter implements IItemMatchProvider {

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
}
