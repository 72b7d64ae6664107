/*
 * Factory for the extension model's instantiable types, reached through one shared INSTANCE that
 * the implementation factory builds when this interface is first initialized.
 */
package net.dalvavo.model.extension;

import net.dalvavo.model.extension.impl.ExtensionFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ExtensionFactory extends EFactory {
	
	ExtensionFactory INSTANCE = ExtensionFactoryImpl.getOrCreateFactory();
	
	ExtraInfo createExtraInfo();
	
	Hyperlink createHyperlink();
	
	Synchronization createSynchronization();
	
	SynchronizationRule createSynchronizationRule();
	
	PathSynchronizationEntry createPathSynchronizationEntry();
	
	MiniIcon createMiniIcon();
	
	Alias createAlias();
	
	Preferences createPreferences();
	
	ExtensionPackage getExtensionPackage();
}
