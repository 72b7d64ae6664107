/*
 * Named set of synchronization entries that may point to a super rule, plus lookup interfaces: a
 * RuleFinder maps a URI to a rule, and a shared FinderRegistry picks the finder or pattern matcher
 * for a URI and lists its URIs.
 */
package net.dalvavo.model.extension;

import app.sync.ExtensionRuleRegistry;

import java.util.Set;
import java.util.regex.Pattern;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public interface SynchronizationRule extends EObject {

	String getName();

	void setName(String value);

	EList<SynchronizationEntry> getEntries();

	SynchronizationRule getSuperRule();

	void setSuperRule(SynchronizationRule value);

	public interface RuleFinder {

		SynchronizationRule findRule(URI uri);

		// Pairs a finder with the pattern it is registered for.
		public interface PatternMatcher {

			RuleFinder getFinder();

			Pattern getPattern();

		}

		public interface FinderRegistry {

			/**
			 * Built once by the registry factory when FinderRegistry is first initialized.
			 */
			FinderRegistry INSTANCE = ExtensionRuleRegistry.createRegistry();

			RuleFinder findFinder(URI uri);

			PatternMatcher findPatternMatcher(URI uri);

			Set<URI> getUris();

		}

	}
	
}
