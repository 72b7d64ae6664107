/*
 * Runs the contribution path of synchronization rules from end to end. A private extension
 * registry gets plugin.xml plus three rule elements and becomes the default registry, and
 * ExtensionRuleRegistry.createRegistry turns it into a finder registry. That finder registry is
 * then handed as a load option to a resource under the rule scheme. The resource's content must
 * come from the contributed finder and resolve by the rule URI's fragment.
 */
package app.sync;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;

import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.core.runtime.ContributorFactorySimple;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.junit.Test;

public class RegistryTest {

	/** A finder that a contributing plug-in names: each rule is named after its URI's fragment. */
	public static class NamedRuleFinder implements SynchronizationRule.RuleFinder {
		@Override
		public SynchronizationRule findRule(URI uri) {
			// Builds a new rule on each call and names it after the URI fragment, so
			// rule:/base#copy yields a rule named copy. The class is public and static with an
			// implicit no-argument constructor, so the contribution can name it by its class name.
			SynchronizationRule rule = ExtensionFactory.INSTANCE.createSynchronizationRule();
			rule.setName(uri.fragment());
			return rule;
		}
	}

	@Test
	public void registryHoldsTheContributedRulesAndServesThemAsAResource() throws Exception {
		Object token = new Object();
		// The token created here must be passed to each addContribution call below; the false
		// argument there asks the registry not to persist the contribution.
		IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		registry.addContribution(getClass().getResourceAsStream("/plugin.xml"),
				ContributorFactorySimple.createContributor("net.dalvavo.model.extension"), false, "plugin.xml", null, token);
		String finder = NamedRuleFinder.class.getName();
		// Of the three elements, only the first has both a class and a rule: URI; the second lacks
		// a class and the third uses a jar: URI, and the assertion below expects both to be left
		// out. The nsURI value is a regular expression with its dots escaped, so it matches the
		// Ecore namespace tested below.
		String rules = "<?xml version=\"1.0\"?><plugin><extension point=\"net.dalvavo.model.extension.synchronizationRules\">"
				+ "<synchronizationRule uri=\"rule:/base#copy\" class=\"" + finder + "\" nsURI=\"http://www\\.eclipse\\.org/.*\"/>"
				+ "<synchronizationRule uri=\"rule:/base#noClass\"/>"
				+ "<synchronizationRule uri=\"jar:broken\" class=\"" + finder + "\"/>"
				+ "</extension></plugin>";
		registry.addContribution(new ByteArrayInputStream(rules.getBytes(StandardCharsets.UTF_8)),
				ContributorFactorySimple.createContributor("test.rules"), false, "rules", null, token);
		// Makes RegistryFactory hand out this registry as the default one, so createRegistry below
		// reads these contributions.
		RegistryFactory.setDefaultRegistryProvider(() -> registry);

		SynchronizationRule.RuleFinder.FinderRegistry finders = ExtensionRuleRegistry.createRegistry();
		URI copy = URI.createURI("rule:/base#copy");
		assertEquals(Set.of(copy), finders.getUris());
		assertTrue(finders.findPatternMatcher(copy).getPattern().matcher("http://www.eclipse.org/emf/2002/Ecore").matches());
		assertTrue(finders.findFinder(copy) instanceof NamedRuleFinder);

		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getProtocolToFactoryMap().put("rule", new ExtensionResourceFactory());
		Resource resource = set.createResource(URI.createURI("rule:/base"));
		// The rule scheme is mapped to ExtensionResourceFactory, and the finder registry travels
		// in the load options under REGISTRY_KEY. The loaded rule must also be the object the
		// resource set returns for the full rule URI.
		resource.load(Collections.singletonMap(RegistryResource.REGISTRY_KEY, finders));
		SynchronizationRule rule = (SynchronizationRule) resource.getContents().get(0);
		assertEquals("copy", rule.getName());
		assertSame(rule, set.getEObject(copy, false));
	}
}
