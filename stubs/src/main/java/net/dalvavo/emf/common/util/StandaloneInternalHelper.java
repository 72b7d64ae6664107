/*
 * Stand-in for the maker's library class StandaloneInternalHelper: the helper of an Eclipse plug-in
 * object that runs without OSGi; strings and images come from the plug-in's base URL, as plain
 * EMF finds them standalone.
 */
package net.dalvavo.emf.common.util;

import java.net.URL;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class StandaloneInternalHelper extends EMFPlugin.InternalHelper {

	private final EMFPlugin locator;

	public StandaloneInternalHelper(Plugin plugin, URL baseURL) {
		super(plugin);
		locator = new EMFPlugin(new ResourceLocator[0]) {
			{
				this.baseURL = baseURL;
			}

			@Override
			public ResourceLocator getPluginResourceLocator() {
				return null;
			}
		};
	}

	@Override
	public URL getBaseURL() {
		return locator.getBaseURL();
	}

	@Override
	public Object getImage(String key) {
		return locator.getImage(key);
	}

	@Override
	public String getString(String key, boolean translate) {
		return locator.getString(key, translate);
	}

	@Override
	public String getString(String key, Object[] substitutions, boolean translate) {
		return locator.getString(key, substitutions, translate);
	}
}
