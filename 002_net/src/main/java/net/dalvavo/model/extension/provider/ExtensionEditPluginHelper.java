/*
 * Provides a standalone implementation of the extension edit plugin. It loads resources through
 * StandaloneInternalHelper from the plugin's base URL. init creates one only while
 * ExtensionEditPlugin.getPlugin() returns null.
 */
package net.dalvavo.model.extension.provider;

import java.net.URL;

import net.dalvavo.emf.common.util.StandaloneInternalHelper;

public class ExtensionEditPluginHelper extends ExtensionEditPlugin.ExtensionEditEclipsePlugin {

    public ExtensionEditPluginHelper(URL url) {
        helper = new StandaloneInternalHelper(this, url);
    }

    public static void init() {
        if (ExtensionEditPlugin.getPlugin() == null) {
            new ExtensionEditPluginHelper(ExtensionEditPlugin.INSTANCE.getBaseURL());
        }
    }

    @Override
    public String getSymbolicName() {
        return "net.dalvavo.model.extension.edit";
    }

}
