package app.sync;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

import net.dalvavo.model.extension.resource.impl.ExtensionXMIResourceImpl;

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
        // Every URI gets a new, unloaded extension-aware XMI resource.
        Resource result = new ExtensionXMIResourceImpl(uri);
        return result;
    }
}
