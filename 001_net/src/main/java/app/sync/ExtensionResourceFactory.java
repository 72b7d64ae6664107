/*
 * Creates a RegistryResource for every requested URI, sets that URI on it, and returns it
 * unloaded.
 */
package app.sync;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class ExtensionResourceFactory extends ResourceFactoryImpl {
    @Override
    public Resource createResource(URI uri) {
        Resource result = new RegistryResource();
        result.setURI(uri);
        return result;
    }
}
