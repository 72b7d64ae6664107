package app.sync;

import net.dalvavo.emf.common.ecore.resource.DataTypeXMIResourceImpl;
import net.dalvavo.model.extension.ExtensionAnnotationAdapter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * An extended XMI resource that is capable of reading and writing extension annotations,
 * using {@code ExtensionLoad} and {@code ExtensionSave}.
 */
public class ExtensionResource extends XMIResourceImpl {
	/**
	 * Initializes me with no URI.
	 */
	public ExtensionResource() {
		super();
	}

	/**
	 * Initializes me with a URI.
	 * 
	 * @param uri
	 *            my URI
	 */
	public ExtensionResource(URI uri) {
		super(uri);
	}

   /**
     * Move the extension annotation of {@code uml}, if any, into the {@code resource}'s
     * {@linkplain Resource#getContents() contents} if it has no container.
     * 
     * @param resource
     *            a resource with which a new UML feature is being associated
     * @param uml
     *            the object whose extension annotation is to be attached
     */
    public static void attachExtension(Resource resource, EObject uml) {
        // While its object is attached, a container-less extension annotation is kept in the
        // resource contents, so it is saved with a complemented resource index.
        ExtensionAnnotationAdapter adapter = ExtensionAnnotationAdapter.findAdapter(uml);
        
        if(null != adapter) {
            InternalEObject annotation = (InternalEObject)adapter.getAnnotation();
            
            // Annotations already held by a container are left in place.
            if((null != annotation) && (null == annotation.eInternalContainer())) {
                resource.getContents().add(annotation);
            }
        }
    }
    
    /**
     * Remove the extension annotation of {@code uml}, if any, from the {@code resource}'s
     * {@linkplain Resource#getContents() contents}.
     * 
     * @param resource
     *            a resource with which a UML feature was being associated
     * @param uml
     *            the object whose extension annotation is to be detached
     */
    public static void detachExtension(Resource resource, EObject uml) {
        ExtensionAnnotationAdapter adapter = ExtensionAnnotationAdapter.findAdapter(uml);
        
        if(null != adapter) {
            InternalEObject annotation = (InternalEObject)adapter.getAnnotation();
            
            // Only a container-less annotation is removed; one contained by another object stays
            // where it is.
            if((null != annotation) && (null == annotation.eInternalContainer())) {
                resource.getContents().remove(annotation);
            }
        }
    }
    
    @Override
    protected XMLLoad createXMLLoad() {
        // Load and save use the extension-aware reader and writer, so annotations round-trip.
        return new ExtensionLoad(createXMLHelper());
    }
    
    @Override
    protected XMLSave createXMLSave() {
        return new ExtensionSave(createXMLHelper());
    }
    
    @Override
    protected void attachedHelper(EObject eObject)  {
        // The superclass runs first; the attachments and the extension annotation follow.
        super.attachedHelper(eObject);
        DataTypeXMIResourceImpl.attachedHelper(this, eObject);
        
        attachExtension(this, eObject);
    }
    
    @Override
    protected void detachedHelper(EObject eObject) {
        super.detachedHelper(eObject);
        DataTypeXMIResourceImpl.detachedHelper(this, eObject);
        
        detachExtension(this, eObject);
    }
}
