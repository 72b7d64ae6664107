package net.dalvavo.model.extension.provider;

import org.eclipse.emf.common.EMFPlugin.InternalHelper;

public class ExtensionEditPluginRegistrar extends ExtensionEditPlugin.ExtensionEditEclipsePlugin {

  public ExtensionEditPluginRegistrar() {
    helper = new InternalHelper(this);
  }

  /**
   * Creates the Eclipse plugin instance if none has been registered yet.
   */
  public static void ensureRegistered() {
    // Constructing one registers it, because the superclass constructor stores it as the static
    // plugin.
    if (ExtensionEditPlugin.getPlugin() == null) {
      new ExtensionEditPluginRegistrar();
    }
  }

}
