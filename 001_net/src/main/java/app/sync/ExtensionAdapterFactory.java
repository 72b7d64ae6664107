package app.sync;

import java.util.Map;

import net.dalvavo.golf.model.GolfObject;
import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.MiniIcon;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Preferences;
import net.dalvavo.model.extension.Prunable;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationEntry;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model.
 * 
 * @see ExtensionPackage
 */
public class ExtensionAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 */
	protected static ExtensionPackage extensionPackage;

	/**
	 * Creates an instance of the adapter factory.
	 */
	public ExtensionAdapterFactory() {
		// Every constructor call stores the same ExtensionPackage.eINSTANCE, so the static field
		// holds one value once any instance exists.
		if (extensionPackage == null) {
			extensionPackage = ExtensionPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * This implementation returns <code>true</code> if
	 * the object is either the model's package or is an instance object of the
	 * model.
	 * 
	 * @return whether this factory is applicable for the type of the object.
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		// Identity checks only: any other package instance is not accepted.
		if (object == extensionPackage) {
			return true;
		} else if (object instanceof EObject) {
			// Objects whose own class belongs to another package return false, even if that class
			// extends a class of this model.
			return ((EObject) object).eClass().getEPackage() == extensionPackage;
		} else {
			return false;
		}
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 */
	protected ExtensionSwitch<Adapter> adapterSwitch = new ExtensionSwitch<Adapter>() {
		// Each case forwards to its createXXX method. Those methods return null by default, so
		// ExtensionSwitch moves on to the supertype cases and finally to defaultCase. For example,
		// an ExtraInfo tries createExtraInfoAdapter, then createPrunableAdapter, then
		// createDefaultAdapter.
		@Override
		public Adapter casePrunable(Prunable object) {
			return createPrunableAdapter();
		}

		@Override
		public Adapter caseExtraInfo(ExtraInfo object) {
			return createExtraInfoAdapter();
		}

		@Override
		public Adapter caseHyperlink(Hyperlink object) {
			return createHyperlinkAdapter();
		}

		@Override
		public Adapter caseSynchronization(Synchronization object) {
			return createSynchronizationAdapter();
		}

		@Override
		public Adapter caseSynchronizationRule(SynchronizationRule object) {
			return createSynchronizationRuleAdapter();
		}

		@Override
		public Adapter caseSynchronizationEntry(SynchronizationEntry object) {
			return createSynchronizationEntryAdapter();
		}

		@Override
		public Adapter casePathSynchronizationEntry(PathSynchronizationEntry object) {
			return createPathSynchronizationEntryAdapter();
		}

		@Override
		public Adapter caseMiniIcon(MiniIcon object) {
			return createMiniIconAdapter();
		}

		@Override
		public Adapter caseAlias(Alias object) {
			return createAliasAdapter();
		}

		@Override
		public Adapter caseAliasPropertyEntry(Map.Entry<String, String> object) {
			return createAliasPropertyEntryAdapter();
		}

		@Override
		public Adapter caseAttributeToAliasMapEntry(Map.Entry<EAttribute, Alias> object) {
			return createAttributeToAliasMapEntryAdapter();
		}

		@Override
		public Adapter caseGolf(GolfObject object) {
			return createGolfAdapter();
		}

		@Override
		public Adapter casePreferences(Preferences object) {
			return createPreferencesAdapter();
		}

		// This has the same parameter type as caseAliasPropertyEntry. ExtensionSwitch tells the two apart
		// only by classifier ID, 9 or 13.
		@Override
		public Adapter casePreferencesPropertyEntry(Map.Entry<String, String> object) {
			return createPreferencesPropertyEntryAdapter();
		}

		// Reached last for every target of this model whose earlier cases all returned null.
		@Override
		public Adapter defaultCase(EObject object) {
			return createDefaultAdapter();
		}
	};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * 
	 * @param target
	 *            the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		// The cast throws ClassCastException for a Notifier that is not an EObject. While every
		// createXXX method still returns null, the result is null for every target, so no adapter
		// is made until a subclass overrides one.
		return adapterSwitch.doSwitch((EObject) target);
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.Prunable <em>Prunable</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.Prunable
	 */
	public Adapter createPrunableAdapter() {
		// Overriding this also covers ExtraInfo and Alias targets whose own create method returns
		// null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.ExtraInfo <em>Extra Info</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.ExtraInfo
	 */
	public Adapter createExtraInfoAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.Hyperlink <em>Hyperlink</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.Hyperlink
	 */
	public Adapter createHyperlinkAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.Synchronization <em>Synchronization</em>}'.
	 * This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.Synchronization
	 */
	public Adapter createSynchronizationAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.SynchronizationRule <em>Synchronization Rule</em>}'.
	 * This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.SynchronizationRule
	 */
	public Adapter createSynchronizationRuleAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.SynchronizationEntry <em>Synchronization Entry</em>}'.
	 * This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.SynchronizationEntry
	 */
	public Adapter createSynchronizationEntryAdapter() {
		// Overriding this also covers PathSynchronizationEntry targets whose own create method
		// returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.PathSynchronizationEntry <em>Path Synchronization Entry</em>}'.
	 * This default implementation returns null so that
	 * we can easily ignore cases; it's useful to ignore a case when
	 * inheritance will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.PathSynchronizationEntry
	 */
	public Adapter createPathSynchronizationEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.MiniIcon <em>Mini Icon</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.MiniIcon
	 */
	public Adapter createMiniIconAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.Alias <em>Alias</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.Alias
	 */
	public Adapter createAliasAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link java.util.Map.Entry <em>Alias Property Entry</em>}'.
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 */
	public Adapter createAliasPropertyEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link java.util.Map.Entry <em>Attribute To Alias Map Entry</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 */
	public Adapter createAttributeToAliasMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.golf.model.GolfObject <em>Golf</em>}'.
	 * This default implementation returns null so that we can easily ignore
	 * cases; it's useful to ignore a case when inheritance will catch all the
	 * cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.golf.model.GolfObject
	 */
	public Adapter createGolfAdapter() {
		// Overriding this also covers Hyperlink targets whose own create method returns null.
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link net.dalvavo.model.extension.Preferences <em>Preferences</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see net.dalvavo.model.extension.Preferences
	 */
	public Adapter createPreferencesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '
	 * {@link java.util.Map.Entry <em>Preferences Property Entry</em>}'.
	 * This default implementation returns null so that we
	 * can easily ignore cases; it's useful to ignore a case when inheritance
	 * will catch all the cases anyway.
	 * 
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 */
	public Adapter createPreferencesPropertyEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case. This
	 * default implementation returns null.
	 * 
	 * @return the new adapter.
	 */
	public Adapter createDefaultAdapter() {
		// A non-null result here gives every model object an adapter when no more specific method
		// returned one.
		return null;
	}

} // ExtensionAdapterFactory
