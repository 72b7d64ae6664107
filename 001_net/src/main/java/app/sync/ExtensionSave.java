package app.sync;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.uml2.uml.internal.resource.UMLSaveImpl;
import org.w3c.dom.Element;

/**
 * An XMI saver for UML resources that writes extension annotations with a
 * factored-out {@link ExtensionSaver extension saver}.
 */
public class ExtensionSave extends UMLSaveImpl implements ExtensionSaver.ExtensionXmlSave {
    /** The factored-out extension saver. */
    protected ExtensionSaver saver;
    
    /**
     * Initializes me.
     * @param helper
     *            the XML helper to use
     */
    public ExtensionSave(XMLHelper helper) {
        // Java evaluates arguments left to right, so a null helper fails here with the message
        // "helper" before any ExtensionSaver is built.
        this(Objects.requireNonNull(helper, "helper"), new ExtensionSaver(helper)); //$NON-NLS-1$
    }
    
    /**
     * Protected constructor for factoring-out the extension saver.
     *
     * @param helper
     *            the XML helper to use
     * @param saver
     *            the extension saver
     */
    protected ExtensionSave(XMLHelper helper, ExtensionSaver saver) {
        super(helper);
        
        this.saver = saver;
    }
    
    @Override
    protected void init(XMLResource xmiResource, Map<?, ?> options) {
        super.init(xmiResource, options);
        
        // The escape is replaced only when the superclass init created one, so a save set up
        // without escaping stays without it.
        if(null != escape) {
            escape = new ControlCharEscape(encoding, options);
        }
    }

    @Override
    public void traverse(List<? extends EObject> contents) {
        // The saver passes a filtered view of contents to traverseList, which goes to
        // super.traverse, so calling traverse from there would loop back here.
        saver.traverseExtensions(this, contents);
    }
    
    @Override
    protected void endSave(List<? extends EObject> contents) throws IOException {
        saver.endSaveExtensions(this, contents);
    }
    
    @Override
    protected void saveContainedMany(EObject o, EStructuralFeature f) {
        saver.saveExtensionAnnotations(this, o, f);
    }
    
    @Override
    protected void endSaveFeatures(EObject o, int elementType, String content) {
        // The saver may first write a container-less extension annotation as a child element, and
        // then passes 0 as the element type.
        saver.saveFeatures(this, o, elementType, content);
    }

    @Override
    public void traverseList(List<? extends EObject> contents) {
        // These superclass-access methods bypass the overrides above, so the saver cannot re-enter
        // its own delegation.
        super.traverse(contents);
    }
    
    @Override
    public void endSaveList(List<? extends EObject> contents) throws IOException {
        super.endSave(contents);
    }
    
    @Override
    public void saveContained(EObject o, EStructuralFeature f) {
        super.saveContainedMany(o, f);
    }
    
    @Override
    public void saveFeatureEnd(EObject o, int elementType, String content) {
        super.endSaveFeatures(o, elementType, content);
    }
    
    @Override
    public void saveExtensionElement(EObject o, EStructuralFeature f) {
        super.saveElement(o, f);
    }
    
    @Override
    public void startNode(String ns, String name) {
        // In DOM mode the new element becomes the current node. Text output takes only the
        // qualified name, and ns is not used there.
        if(toDOM) {
            Element element = document.createElementNS(ns, name);
            currentNode.appendChild(element);
            currentNode = element;
        } else {
            doc.startElement(name);
        }
    }
    
    @Override
    public void endNode() {
        if(toDOM) {
            // Returning to the parent undoes exactly one startNode, so calls must be paired.
            currentNode = currentNode.getParentNode();
        } else {
            doc.endElement();
        }
    }
    
    @Override
    public void addAttribute(String prefix, String localName) {
        // The first argument is used as the attribute name and the second as its value, for
        // example "extender" and the annotation source.
        if(toDOM) {
            ((Element)currentNode).setAttribute(prefix, localName);
        } else {
            doc.addAttribute(prefix, localName);
        }
    }

	/**
	 * An escape mechanism that writes control characters in caret notation,
	 * except vertical tab and form feed, which are written as a space.
	 */
    public static class ControlCharEscape extends XMLSaveImpl.Escape {
        private static final int MAX_UNICODE = 0x10FFFF;
        
        private static final int LATIN1_MAX = 0xFF;
        
        private static final int ASCII_MAX = 0x7F;
        
        public ControlCharEscape(String encoding, Map<?, ?> options) {
            super();
            
            // All three settings are read from the encoding and the save options through protected
            // methods, so a subclass can change each one on its own.
            setLineFeed(lineDelimiter(encoding, options));
            setMappingLimit(mappingLimit(encoding, options));
            setUseCDATA(useCdata(encoding, options));
            // Allow control characters in the output
            setAllowControlCharacters(true);
            
            // One shared array serves both vertical tab and form feed.
            char[] space = new char[] { ' ' };
            
            // Map the control characters to printable characters
            for(int i = 0; i < CONTROL_CHARACTERS.length; i++) {
                switch(i) {
                case 0x0b:
                case 0x0c:
                    CONTROL_CHARACTERS[i] = space;
                    break;
                default:
                    // Each other index is written as a caret followed by '@' plus the index. For
                    // example, 0 gives "^@", 1 gives "^A" and 0x1b gives "^[".
                    CONTROL_CHARACTERS[i] = new char[] { '^', (char) ('@' + i) };
                    break;
                }
            }
        }
        
        protected String lineDelimiter(String encoding, Map<?, ?> options) {
            return (String) options.get(XMLResource.OPTION_LINE_DELIMITER);
        }
        
        protected int mappingLimit(String encoding, Map<?, ?> options) {
            // The encoding name is matched ignoring case, so "us-ascii" gives 0x7F. A null or
            // unknown encoding falls through to 0x10FFFF.
            if("ASCII".equalsIgnoreCase(encoding) || "US-ASCII".equalsIgnoreCase(encoding)) {
                return ASCII_MAX;
            } else if("ISO-8859-1".equalsIgnoreCase(encoding)) {
                return LATIN1_MAX;
            } else {
                return MAX_UNICODE;
            }
        }
        
        protected boolean useCdata(String encoding, Map<?, ?> options) {
            // CDATA is used only when the option is exactly Boolean.TRUE. A missing or any other
            // value means no CDATA.
            return Boolean.TRUE.equals(options.get(XMLResource.OPTION_ESCAPE_USING_CDATA));
        }
    }
}
