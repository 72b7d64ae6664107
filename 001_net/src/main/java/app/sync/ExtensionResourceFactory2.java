package app.sync;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

public class ExtensionResourceFactory2 extends ResourceFactoryImpl {

    /**
     * Creates an instance of the resource factory.
     */
    public ExtensionResourceFactory2() {
        // Nothing is configured beyond the base factory.
        super();
   
    }

    /**
     * Creates an instance of the resource.
     */
    public Resource createResource(URI uri) {
        // Every URI gets a new, unloaded ExtensionXMIResource.
        Resource result = new ExtensionXMIResource(uri);
        return result;
    }
}
