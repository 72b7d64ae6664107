/*
 * Factory for the extension model's objects. create maps the classifier id of a class to a new
 * instance of the matching implementation class, and createFromString and convertToString turn the
 * URI data type into text and back. getOrCreateFactory prefers the factory registered under the
 * package's namespace URI and falls back to a new instance.
 */
package net.dalvavo.model.extension.impl;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.MiniIcon;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Preferences;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * The factory of the extension model: creates an instance of each concrete class and converts
 * the URI data type.
 */
public class ExtensionFactoryImpl extends EFactoryImpl implements ExtensionFactory {

	/**
	 * Returns the factory registered for the package's namespace URI, or a new one.
	 */
	public static ExtensionFactory getOrCreateFactory() {
		// A registered factory is reused only when it implements ExtensionFactory; with none
		// registered, or one of another type, a new unregistered factory is returned.
		EFactory registered = EPackage.Registry.INSTANCE.getEFactory(ExtensionPackage.NS_URI);
		if (registered instanceof ExtensionFactory) {
			return (ExtensionFactory) registered;
		}
		return new ExtensionFactoryImpl();
	}

	public ExtensionFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch is by classifier id, so the ids listed here must match those of
		// ExtensionPackage.
		switch (eClass.getClassifierID()) {
		case ExtensionPackage.EXTRA_INFO:
			return createExtraInfo();
		case ExtensionPackage.HYPERLINK:
			return createHyperlink();
		case ExtensionPackage.SYNCHRONIZATION:
			return createSynchronization();
		case ExtensionPackage.SYNCHRONIZATION_RULE:
			return createSynchronizationRule();
		case ExtensionPackage.PATH_SYNCHRONIZATION_ENTRY:
			return createPathSynchronizationEntry();
		case ExtensionPackage.MINI_ICON:
			return createMiniIcon();
		case ExtensionPackage.ALIAS:
			return createAlias();
		case ExtensionPackage.ALIAS_PROPERTY_ENTRY:
			// Map entry classes have no typed create method, so their implementation classes are
			// instantiated directly.
			return new AliasPropertyEntryImpl();
		case ExtensionPackage.ATTRIBUTE_TO_ALIAS_MAP_ENTRY:
			return new AttributeToAliasMapEntryImpl();
		case ExtensionPackage.PREFERENCES:
			return createPreferences();
		case ExtensionPackage.PREFERENCES_PROPERTY_ENTRY:
			return new PreferenceEntryImpl();
		default:
			// Any id not listed is rejected, and the message names the class.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// URI is the only data type this factory converts; any other data type throws in both
		// directions.
		if (eDataType.getClassifierID() == ExtensionPackage.URI) {
			// Null text gives a null URI rather than failing; convertToString likewise turns a
			// null URI into null.
			return initialValue == null ? null : URI.createURI(initialValue);
		}
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		if (eDataType.getClassifierID() == ExtensionPackage.URI) {
			return instanceValue == null ? null : instanceValue.toString();
		}
		throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
	}

	@Override
	public ExtraInfo createExtraInfo() {
		return new ExtraInfoImpl();
	}

	@Override
	public Hyperlink createHyperlink() {
		return new HyperlinkImpl();
	}

	@Override
	public Synchronization createSynchronization() {
		return new SynchronizationImpl();
	}

	@Override
	public SynchronizationRule createSynchronizationRule() {
		return new SynchronizationRuleImpl();
	}

	@Override
	public PathSynchronizationEntry createPathSynchronizationEntry() {
		return new PathSynchronizationEntryImpl();
	}

	@Override
	public MiniIcon createMiniIcon() {
		return new MiniIconImpl();
	}

	@Override
	public Alias createAlias() {
		return new AliasImpl();
	}

	@Override
	public Preferences createPreferences() {
		return new PreferencesImpl();
	}

	@Override
	public ExtensionPackage getExtensionPackage() {
		// Returns the package this factory is attached to, cast on the assumption that it is the
		// extension package.
		return (ExtensionPackage) getEPackage();
	}
}
