/*
 * Parses UML XMI while an ExtensionXMLHandlerHelper intercepts each element start and end. The SAX
 * callbacks pass the event and this handler to the helper. The helper can call back the internal
 * methods to run the normal UML handling, or to push and pop entries on the inherited object and
 * type stacks. At document end the helper finishes before the inherited handler does.
 */
package net.dalvavo.model.extension.resource.impl;

import java.util.Map;

import net.dalvavo.model.extension.resource.ExtensionXMLHandlerHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.uml2.uml.internal.resource.UMLHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * SAX handler that routes element events through an {@link ExtensionXMLHandlerHelper}.
 */
public class ExtensionXMIHandler extends UMLHandler implements ExtensionXMLHandlerHelper.Internal {
    /**
     * Set by the constructor; the helper reaches this handler only through the calls that pass it
     * in.
     */
    protected ExtensionXMLHandlerHelper extensionLoad;

    public ExtensionXMIHandler(XMLResource xmiResource, XMLHelper helper, Map<?,?> options) {
        // Each handler gets its own helper, built from the same XMLHelper and options.
        this(xmiResource, helper, options, new ExtensionXMLHandlerHelper(helper, options));
    }

    protected ExtensionXMIHandler(XMLResource xmiResource, XMLHelper helper, Map<?,?> options, ExtensionXMLHandlerHelper extensionLoad) {
        super(xmiResource, helper, options);
        this.extensionLoad = extensionLoad;
    }

    @Override
    public void endDocument() {
        // Helper first, then the inherited end-of-document processing; keep this order when
        // changing either side.
        extensionLoad.endDocument();
        super.endDocument();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
        this.extensionLoad.startElement(this, uri, localName, name, atts);
    }

    @Override
    public void endElement(String uri, String localName, String name) {
        this.extensionLoad.endElement(this, uri, localName, name);
    }

    /**
     * Runs the inherited UML handling directly instead of going back through the helper.
     */
    @Override
    public void internalStartElement(String uri, String localName, String name, Attributes atts) throws SAXException {
        super.startElement(uri, localName, name, atts);
    }

    @Override
    public void internalEndElement(String uri, String localName, String name) {
        super.endElement(uri, localName, name);
    }

    @Override
    public EObject internalPeekEObject() {
        return this.objects.peekEObject();
    }

    @Override
    public Object internalPeekType() {
        return this.types.peek();
    }

    /**
     * The type stack always grows, but the object stack grows only for a non-null object, so the
     * two stacks can differ in depth.
     */
    @Override
    public void internalPush(EObject o, Object type) {
        if (o != null) {
            this.objects.push(o);
        }
        this.types.push(type);
    }

    /**
     * isPushObject must match whether the paired internalPush got a non-null object; otherwise the
     * object stack pops an unrelated entry.
     */
    @Override
    public void internalPop(boolean isPushObject) {
        if (isPushObject) {
            this.objects.pop();
        }
        this.types.pop();
    }

}
