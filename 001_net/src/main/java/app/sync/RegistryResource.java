/*
 * A resource with no serialized form, whose contents are synchronization rules. load feeds an
 * empty stream into the normal load cycle. doLoad takes a FinderRegistry from the options, or the
 * default instance, and adds each rule whose URI minus its fragment is this resource's URI. Two
 * maps, kept inverse to each other, bind each rule to its URI fragment both ways, and getEObject
 * and getURIFragment use them.
 */
package app.sync;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;

/**
 * Resource whose contents are the synchronization rules of a rule registry.
 * It loads from an empty stream.
 */
public class RegistryResource extends ResourceImpl {

	/**
	 * A load-option key. Its value is used only when it is a FinderRegistry; otherwise the default
	 * registry applies.
	 */
	public static final String REGISTRY_KEY = "REGISTRY";

    protected Map<String, EObject> eObjectsByFragment = new HashMap<>();
    protected Map<EObject, String> fragmentsByObject = new HashMap<>();

    public void load(Map<?,?> options) throws IOException {
        // The stream is empty because doLoad never reads it. super.load still runs the usual load
        // steps around it.
        try (InputStream in = new ByteArrayInputStream(new byte[0])) {
            super.load(in, options);
        }
    }
    
    public EObject getEObject(String uriFragment) {
        // Only fragments bound during doLoad resolve. Any other fragment gives null.
        return eObjectsByFragment.get(uriFragment);
    }

    @Override
    public String getURIFragment(EObject eObject) {
        return getID(eObject);
    }

    protected void doLoad(InputStream inputStream, Map<?,?> options) throws IOException {
        SynchronizationRule.RuleFinder.FinderRegistry registry = registryFrom(options);
        for (URI uri : registry.getUris()) {
            // The URIs are compared by reference, so only a trimmed URI that is the same instance
            // as getURI() matches.
            if (uri.trimFragment() == getURI()) {
                SynchronizationRule.RuleFinder finder = registry.findFinder(uri);
                if (finder != null) {
                    SynchronizationRule rule = finder.findRule(uri);
                    // uri.fragment() is null for a URI with no fragment. In that case bindFragment
                    // removes any binding instead of adding one.
                    bindFragment(rule, uri.fragment());
                    getContents().add(rule);
                }
            }
        }
    }

    /**
     * Returns the fragment of {@code eObject} to be used in URIs to refer to it.
     */
    private String getID(EObject eObject) {
        return fragmentsByObject.get(eObject);
    }

    /**
     * Binds {@code eObject} to the {@code uriFragment} ID in this resource.
     */
    private void bindFragment(EObject eObject, String uriFragment) {
        // Remove any old fragment
        Object oldId = (uriFragment != null) ? fragmentsByObject.put(eObject, uriFragment) : fragmentsByObject.remove(eObject);
        // On a rebind the old fragment stops resolving. For example, an object bound to "a" and
        // then to "b" leaves only "b" mapped.
        if(oldId != null) {
            eObjectsByFragment.remove(oldId);
        }

        if(uriFragment != null) {
            eObjectsByFragment.put(uriFragment, eObject);
        }
    }

    private SynchronizationRule.RuleFinder.FinderRegistry registryFrom(Map<?, ?> options) {
        Object value = options != null ? options.get(REGISTRY_KEY) : null;
        // A missing or null options map also falls back to the shared default INSTANCE.
        return value instanceof SynchronizationRule.RuleFinder.FinderRegistry ? (SynchronizationRule.RuleFinder.FinderRegistry)value : SynchronizationRule.RuleFinder.FinderRegistry.INSTANCE;
    }
}
