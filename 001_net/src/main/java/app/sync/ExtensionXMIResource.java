package app.sync;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

public class ExtensionXMIResource extends XMIResourceImpl {

    /**
     * Creates an instance of the resource.
     * 
     * @param uri
     *            the URI of the new resource.
     */
    public ExtensionXMIResource(URI uri) {
        // No behaviour is overridden; this is a plain XMI resource.
        super(uri);
    }
}
