package net.dalvavo.model.extension.resource.impl;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.NonNull;

import net.dalvavo.model.extension.resource.ExtensionXMLSaveHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMLSaveImpl;
import org.eclipse.uml2.uml.internal.resource.UMLSaveImpl;
import org.w3c.dom.Element;

/**
 * XMI writer that routes saving through an {@link ExtensionXMLSaveHelper}.
 */
public class ExtensionXMISaveImpl extends UMLSaveImpl implements ExtensionXMLSaveHelper.Internal {
    /**
     * Built by the public constructor from the same XMLHelper; subclasses can supply their own
     * through the protected constructor.
     */
    protected ExtensionXMLSaveHelper extensionSave;

    public ExtensionXMISaveImpl(@NonNull XMLHelper helper) {
        this(helper, new ExtensionXMLSaveHelper(helper));
        if (helper == null) {
            throw new NullPointerException("helper");
        }
    }

    protected ExtensionXMISaveImpl(XMLHelper helper, ExtensionXMLSaveHelper extensionSave) {
        super(helper);
        this.extensionSave = extensionSave;
    }

    /**
     * Must run after super.init, which sets encoding and escape. escape is null when the inherited
     * setup chose to skip escaping, and that choice is kept.
     */
    @Override
    protected void init(XMLResource resource, Map<?,?> options) {
        super.init(resource, options);
        // replace the escape with one that maps control characters
        if (this.escape != null) {
            this.escape = new Escape(this.encoding, options);
        }
    }

    /**
     * The helper gets this writer so it can fall back to internalTraverse for the normal walk.
     */
    @Override
    public void traverse(List<? extends EObject> contents) {
        this.extensionSave.traverse(this, contents);
    }

    @Override
    protected void endSave(List<? extends EObject> contents) throws IOException {
        this.extensionSave.endSave(this, contents);
    }

    @Override
    protected void saveContainedMany(EObject o, EStructuralFeature f) {
        this.extensionSave.saveContainedMany(this, o, f);
    }

    @Override
    protected void endSaveFeatures(EObject o, int elementType, String content) {
        this.extensionSave.endSaveFeatures(this, o, elementType, content);
    }

    @Override
    public void internalTraverse(List<? extends EObject> contents) {
        super.traverse(contents);
    }

    @Override
    public void internalEndSave(List<? extends EObject> contents) throws IOException {
        super.endSave(contents);
    }

    @Override
    public void internalSaveContainedMany(EObject o, EStructuralFeature f) {
        super.saveContainedMany(o, f);
    }

    @Override
    public void internalEndSaveFeatures(EObject o, int elementType, String content) {
        super.endSaveFeatures(o, elementType, content);
    }

    @Override
    public void internalSaveElement(EObject o, EStructuralFeature f) {
        super.saveElement(o, f);
    }

    /**
     * Each call needs one matching internalEndElement. In DOM mode the new element becomes
     * currentNode, so an unmatched start would nest all later output inside it.
     */
    @Override
    public void internalStartElement(String prefix, String prefixedName) {
        if (toDOM) {
            Element element = document.createElementNS(prefix, prefixedName);
            currentNode.appendChild(element);
            currentNode = element;
        } else {
            doc.startElement(prefixedName);
        }
    }

    @Override
    public void internalEndElement() {
        if (toDOM) {
            // Returns to the node that was current before the matching internalStartElement.
            currentNode = currentNode.getParentNode();
        } else {
            doc.endElement();
        }
    }

    @Override
    public void internalAddAttribute(String qname, String value) {
        // In DOM mode this needs currentNode to be an Element, as it is right after
        // internalStartElement.
        if (toDOM) {
            ((Element)currentNode).setAttribute(qname, value);
        } else {
            doc.addAttribute(qname, value);
        }
    }

    /**
     * Escape that allows control characters and defines their replacements.
     */
    public static class Escape extends XMLSaveImpl.Escape {
        /**
         * Highest code point each encoding can write directly: all of Unicode, Latin-1 and ASCII.
         */
        private static final int UNICODE_MAPPING_LIMIT = 0x10FFFF;
        private static final int ISO_8859_1_MAPPING_LIMIT = 0xFF;
        private static final int ASCII_MAPPING_LIMIT = 0x7F;

        public Escape(String encoding, Map<?,?> options) {
            // Each option is read through an overridable getter, so a subclass can change one
            // setting without rewriting this constructor.
            this.setLineFeed(this.getLineFeed(encoding, options));
            this.setMappingLimit(this.getMappingLimit(encoding, options));
            this.setUseCDATA(this.getUseCDATA(encoding, options));
            this.setAllowControlCharacters(true);

            // Index i maps to a caret followed by the character '@' + i; for example 0 gives "^@"
            // and 1 gives "^A".
            char[] space = { ' ' };
            for (int i = 0; i < CONTROL_CHARACTERS.length; i++) {
                switch (i) {
                    // Vertical tab and form feed become a single space instead of a caret pair.
                    case 0x0B:
                    case 0x0C: {
                        CONTROL_CHARACTERS[i] = space;
                        break;
                    }
                    default: {
                        CONTROL_CHARACTERS[i] = new char[] { '^', (char) ('@' + i) };
                        break;
                    }
                }
            }
        }

        /**
         * options must not be null; a missing line-delimiter option yields null.
         */
        protected String getLineFeed(String encoding, Map<?,?> options) {
            return (String) options.get(XMLResource.OPTION_LINE_DELIMITER);
        }

        protected int getMappingLimit(String encoding, Map<?,?> options) {
            // Names compare case-insensitively: "us-ascii" gives 0x7F, while "UTF-8" or a null
            // encoding falls through to 0x10FFFF.
            if ("ASCII".equalsIgnoreCase(encoding) || "US-ASCII".equalsIgnoreCase(encoding)) {
                return ASCII_MAPPING_LIMIT;
            } else if ("ISO-8859-1".equalsIgnoreCase(encoding)) {
                return ISO_8859_1_MAPPING_LIMIT;
            } else {
                return UNICODE_MAPPING_LIMIT;
            }
        }

        protected boolean getUseCDATA(String encoding, Map<?,?> options) {
            // Only a Boolean TRUE value enables CDATA; a missing key or a string "true" leaves it
            // off.
            return Boolean.TRUE.equals(options.get(XMLResource.OPTION_ESCAPE_USING_CDATA));
        }

    }
}
