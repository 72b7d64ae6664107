package app.sync;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.URI;

/**
 * Each value is either a RuleFinder or a PatternMatcher that yields one.
 */
public class ExtensionRuleRegistry extends ConcurrentHashMap<URI, Object> implements SynchronizationRule.RuleFinder.FinderRegistry {
    private static final long serialVersionUID = 1L;
    
    /**
     * Create a finder registry from the platform extension registry.
     * 
     * @return the extension rule registry, or an empty registry if there is no extension registry
     */
    public static SynchronizationRule.RuleFinder.FinderRegistry createRegistry() {
        IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
        // Without a platform extension registry the result is an empty registry, not null.
        if (extensionRegistry == null) {
            return new ExtensionRuleRegistry();
        }

        SynchronizationRuleReader reader = new SynchronizationRuleReader(extensionRegistry);
        reader.readRegistry();
        return reader.getRuleMap();
    }
    
    /**
     * Obtains a finder for the rule matching the given URI.
     * 
     * @param uri
     *            the rule URI
     * @return the rule finder, or {@code null} if not found
     * @throws NullPointerException
     *             if the {@code uri} is {@code null}
     */
    @Override
    public SynchronizationRule.RuleFinder findFinder(URI uri) {
        SynchronizationRule.RuleFinder result = null;
        
        // A null uri throws NullPointerException, since ConcurrentHashMap accepts no null keys.
        Object entry = get(uri);
        if(entry instanceof SynchronizationRule.RuleFinder) {
            result = (SynchronizationRule.RuleFinder)entry;
        } else if(entry instanceof SynchronizationRule.RuleFinder.PatternMatcher) {
            // The matcher is replaced by its finder, so later calls skip getFinder and
            // findPatternMatcher returns null for that URI. A null finder makes the put throw
            // NullPointerException.
            result = ((SynchronizationRule.RuleFinder.PatternMatcher)entry).getFinder();
            
            // Replace the matcher for next time
            put(uri, result);
        }
        
        return result;
    }
    
    /**
     * Returns the pattern matcher associated with the given {@code uri}.
     * 
     * @param uri
     *            the rule URI
     * @return the pattern matcher, or {@code null} if not found
     * @throws NullPointerException
     *             if the {@code uri} is {@code null}
     */
    @Override
    public SynchronizationRule.RuleFinder.PatternMatcher findPatternMatcher(URI uri) {
        Object entry = get(uri);
        if(entry instanceof SynchronizationRule.RuleFinder.PatternMatcher) {
            return (SynchronizationRule.RuleFinder.PatternMatcher)entry;
        }
        return null;
    }
    
    /**
     * Gets an unmodifiable view on the supported URIs.
     * 
     * @return the set of URIs supported by this registry
     */
    @Override
    public Set<URI> getUris() {
        // The view is live and reflects later puts and replacements.
        return Collections.unmodifiableSet(keySet());
    }
}
