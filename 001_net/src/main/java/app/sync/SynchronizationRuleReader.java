/*
 * Turns the synchronizationRule elements of one extension point into rule descriptors, keyed by
 * URI. The constructor hands the namespace and point name to the base reader, which calls
 * processElement for each element. readRule takes the uri, class and optional nsURI attributes and
 * stores a RuleDescriptor in rules, which getRuleMap exposes. Each descriptor loads its rule class
 * only when getFinder is first called.
 */
package app.sync;

import java.util.regex.Pattern;

import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.plugin.RegistryReader;

/**
 * Reads synchronizationRule elements of the net.dalvavo.model.extension.synchronizationRules
 * extension point into rules, keyed by each element's uri attribute.
 */
class SynchronizationRuleReader extends ExtensionPointReader {
    static final String extensionNamespace = "net.dalvavo.model.extension";
    static final String rulesExtensionPoint = "synchronizationRules";
    static final String ruleElement = "synchronizationRule";
    static final String uriAttribute = "uri";
    static final String classAttribute = "class";
    static final String nsUriAttribute = "nsURI";
    
    /**
     * Filled only by readRule; one entry per accepted element, keyed by its parsed uri.
     */
    protected final ExtensionRuleRegistry rules = new ExtensionRuleRegistry();

    public SynchronizationRuleReader(IExtensionRegistry registry) {
        super(registry, extensionNamespace, rulesExtensionPoint);
    }

    @Override
    protected SynchronizationRule.RuleFinder.FinderRegistry getRuleMap() {
        return rules;
    }

    @Override
    protected void processElement(IConfigurationElement element) {
        // Elements with any other name are ignored.
        switch (element.getName()) {
        case ruleElement:
            readRule(element);
            break;
        }
    }

    /**
     * A missing or illegal uri, or a missing class, reports a problem and adds no entry. A bad
     * nsURI only drops the pattern, and the rule is still registered.
     */
    private void readRule(final IConfigurationElement element) {
        final URI uri = readUri(element);
        if (uri == null) {
            return;
        }

        // Only checked for presence here; the class itself is instantiated later by the
        // descriptor.
        final String ruleClass = element.getAttribute(classAttribute);

        if (ruleClass == null) {
            reportMissingAttribute(element, classAttribute);
            return;
        }

        final Pattern pattern = readNsPattern(element);
        final RuleDescriptor descriptor = new RuleDescriptor(element, pattern);
        rules.put(uri, descriptor);
    }

    private URI readUri(final IConfigurationElement element) {
        final String uriStr = element.getAttribute(uriAttribute);
        if (uriStr == null) {
            reportMissingAttribute(element, uriAttribute);
            return null;
        }
        else {
            try {
                // A malformed string makes createURI throw IllegalArgumentException, reported as
                // an error; the null return makes readRule skip the element.
                return URI.createURI(uriStr);
            }
            catch (final IllegalArgumentException ex) {
                reportError(element, "Illegal URI: " + uriStr, ex);
                return null;
            }
        }
    }

    private Pattern readNsPattern(final IConfigurationElement element) {
        final String patternStr = element.getAttribute(nsUriAttribute);

        if (patternStr == null) {
            return null;
        }
        else {
            try {
                // PatternSyntaxException is a subclass of IllegalArgumentException, so a bad
                // expression is only a warning and yields no pattern.
                return Pattern.compile(patternStr);
            }
            catch (IllegalArgumentException ex) {
                reportWarning(element, "Illegal nsURI: " + patternStr, ex);
                return null;
            }
        }
    }

    private static class RuleDescriptor extends RegistryReader.PluginClassDescriptor implements SynchronizationRule.RuleFinder.PatternMatcher {
        private final Pattern nsPattern;
        private SynchronizationRule.RuleFinder rule;

        public RuleDescriptor(final IConfigurationElement element, final Pattern nsPattern) {
            super(element, classAttribute);
            this.nsPattern = nsPattern;
        }

        @Override
        public SynchronizationRule.RuleFinder getFinder() {
            // The first call instantiates the class named by the class attribute; later calls
            // return that same cached object.
            if (rule == null) {
                // creates and caches the rule the first time it is required
                rule = (SynchronizationRule.RuleFinder) createInstance();
            }

            return rule;
        }

        @Override
        public Pattern getPattern() {
            // Null when nsURI was absent or failed to compile.
            return nsPattern;
        }
    }
}
