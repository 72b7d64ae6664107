package app.sync;

import net.dalvavo.common.collect.CachedFilteringList;
import net.dalvavo.emf.common.resource.Resources;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

import net.dalvavo.model.extension.ExtensionAnnotationAdapter;

import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLSave;

/**
 * Writes extension annotations as xmi:Extension elements beside their owner, keeping them out of
 * the normal containment output.
 */
public class ExtensionSaver {
    /** Access to the superclass implementations of the XML save. */
    public interface ExtensionXmlSave extends XMLSave {
        public void traverseList(List<? extends EObject> list);
        
        public void endSaveList(List<? extends EObject> list) throws IOException;
        
        public void saveContained(EObject o, EStructuralFeature f);

        public void saveFeatureEnd(EObject o, int elementType, String content);
        
        public void saveExtensionElement(EObject o, EStructuralFeature f);
        
        public void startNode(String ns, String name);
        
        public void endNode();
        
        public void addAttribute(String prefix, String localName);
    }
    
    /**
     * This keeps everything except extension annotations.
     */
    private static final Predicate<? super EObject> extensionFilter = ExtensionAnnotationAdapter.extensionFilter.negate();

    protected XMLHelper helper;
    
    public ExtensionSaver(XMLHelper helper) {
        super();
        this.helper = Objects.requireNonNull(helper, "helper");
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void traverseExtensions(ExtensionXmlSave internal, List<? extends EObject> contents) {
        Objects.requireNonNull(internal, "internal"); //$NON-NLS-1$
        
        // Top-level extension annotations are skipped here because they are written with the
        // object they belong to.
        internal.traverseList(new CachedFilteringList<EObject>((List<EObject>)contents, extensionFilter));
    }
    
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public void endSaveExtensions(ExtensionXmlSave internal, List<? extends EObject> contents) throws IOException {
        Objects.requireNonNull(internal, "internal"); //$NON-NLS-1$

        // Uses the same filtered view, so the end of the save sees the same list the traversal
        // wrote.
        internal.endSaveList(new CachedFilteringList<EObject>((List<EObject>)contents, extensionFilter));
    }
    
    public void saveExtensionAnnotations(ExtensionXmlSave internal, EObject o, EStructuralFeature f) {
        Objects.requireNonNull(internal, "internal"); //$NON-NLS-1$
        
        if(f == EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS) {
            // basicList reads the list without resolving proxies.
            List<EAnnotation> annotations = basicList(helper.getValue(o, f));
            List<EAnnotation> extras = new ArrayList<>();
            
            for(EAnnotation annotation : annotations) {
                // Each extension annotation is written as its own element. Other annotations are
                // gathered into a single element with the Ecore extender, or dropped where
                // shouldSave returns false.
                if(ExtensionAnnotationAdapter.extensionFilter.test(annotation)) {
                    saveAnnotation(internal, annotation);
                } else if(shouldSave(annotation)) {
                    extras.add(annotation);
                }
            }
            
            if(!extras.isEmpty()) {
                internal.startNode(Resources.getXMINamespace(helper.getResource()), "xmi:Extension");
                internal.addAttribute("extender", EcorePackage.eNS_URI);
                
                for(EAnnotation extra : extras) {
                    internal.saveExtensionElement(extra, f);
                }
                
                internal.endNode();
            }
        } else {
            // All other features take the standard path.
            internal.saveContained(o, f);
        }
    }

    /**
     * If the extension annotation of {@code o} has no {@link InternalEObject#eInternalContainer() container}, save
     * it as an extension. In any case, delegate to the internal XML save.
     * 
     * @param internal The XML save with which to save {@code o}'s features
     */
    public void saveFeatures(ExtensionXmlSave internal, EObject o, int elementType, String content) {
        Objects.requireNonNull(internal, "internal"); //$NON-NLS-1$
        
        ExtensionAnnotationAdapter adapter = ExtensionAnnotationAdapter.findAdapter(o);
        
        if(null != adapter) {
            EAnnotation annotation = adapter.getAnnotation();
            
            // An annotation with no container is reached through no containment, so it is written
            // here, inside its owner's element.
            if(null == ((InternalEObject)annotation).eInternalContainer()) {
                saveAnnotation(internal, annotation);
                // The owner now has a child element, so 0 is passed on in place of its element type.
                elementType = 0;
            }
        }
        
        internal.saveFeatureEnd(o, elementType, content);
    }
    
    protected void saveAnnotation(ExtensionXmlSave internal, EAnnotation annotation) {
        String ns = Resources.getXMINamespace(helper.getResource());
        internal.startNode(ns, "xmi:Extension");
        internal.addAttribute("extender", annotation.getSource());
        
        // The id lets the loader put the annotation back at the same index.
        String xmlId = annotationId(annotation);
        
        if(null != xmlId) {
            internal.addAttribute("id", xmlId);
        }
        
        List<EObject> details = basicList(helper.getValue(annotation, EcorePackage.Literals.EANNOTATION__CONTENTS));
        
        for(EObject detail : details) {
            internal.saveExtensionElement(detail, EcorePackage.Literals.EANNOTATION__CONTENTS);
        }
        
        internal.endNode();
    }
    
    /** Override to control whether {@code extra} annotations are to be saved. */
    protected boolean shouldSave(EAnnotation extra) {
        return true;
    }
    
    /**
     * Derive a predictable {@code annotation} identifier: the XML ID of the {@code annotation}, if any, followed by
     * a {@code '.'} character, followed by the position of the {@code annotation} in its containing list or, if it
     * lies directly in the {@linkplain Resource#getContents() resource contents}, the complement of its index there.
     * 
     * @param annotation
     *            an {@code EAnnotation} for which to obtain a synthetic but predictable identifier in the saved XMI
     * @return the synthetic identifier of the {@code annotation}, or {@code null} if neither part is available
     */
    protected String annotationId(EAnnotation annotation) {
        StringBuilder buffer = new StringBuilder(128);
        String parentId = helper.getID(annotation);
        
        if(null != parentId) {
            buffer.append(parentId);
        }
        
        buffer.append('.');
        appendIndex(annotation, buffer);
        
        // With neither an XML ID nor an index, the buffer holds only "." and null is returned. ID
        // "a1" at index 2 gives "a1.2"; no ID at resource index 0 gives ".-1".
        return (buffer.length() > 1) ? buffer.toString() : null;
    }
    
    @SuppressWarnings("unchecked")
    protected int appendIndex(EAnnotation annotation, StringBuilder into) {
        InternalEObject internal = (InternalEObject)annotation;
        EReference containmentFeature = internal.eContainmentFeature();
        int result = -1;
        
        if(null != containmentFeature) {
            EObject parent = internal.eContainer();
            
            // Nothing is appended for a single-valued containment, and the result stays -1.
            if(containmentFeature.isMany()) {
                result = ((List<EObject>)parent.eGet(containmentFeature)).indexOf(internal);
                
                if(result >= 0) {
                    into.append(result);
                }
            }
        } else {
            Resource r = internal.eDirectResource();
            
            if(null != r) {
                result = r.getContents().indexOf(annotation);
                
                if(result >= 0) {
                    // The complement makes the value negative, which marks the resource contents:
                    // index 0 is written as -1, and index 2 as -3.
                    into.append(~result);
                }
            }
        }
        
        return result;
    }
    
    @SuppressWarnings("unchecked")
    private static <E> List<E> basicList(Object o) {
        return ((InternalEList<E>)o).basicList();
    }
}
