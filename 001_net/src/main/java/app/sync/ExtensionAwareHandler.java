package app.sync;

import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.uml2.uml.internal.resource.UMLHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
* A SAX handler for UML resources that hands the parsing of extension elements
* to a factored-out {@link ExtensionParser extension parser}.
*/
public class ExtensionAwareHandler extends UMLHandler implements ExtensionParser.ParserContext {
	/** The factored-out extension parser. */
	protected ExtensionParser delegate;
	
	/**
	 * Initializes me on a resource.
	 * 
	 * @param xmiResource
	 *            a resource
	 * @param helper
	 *            an XML helper to use
	 * @param options
	 *            the map of load options
	 */
	public ExtensionAwareHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options) {
		this(xmiResource, helper, options, new ExtensionParser(helper, options));
	}

	/**
	 * A protected constructor for factoring out the extension parser.
	 * 
	 * @param xmiResource
	 *            a resource
	 * @param helper
	 *            an XML helper to use
	 * @param options
	 *            the map of load options
	 * @param delegate
	 *            the extension parser with which to control the parsing of extension elements
	 */
	protected ExtensionAwareHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options,
			ExtensionParser delegate) {

		super(xmiResource, helper, options);
		this.delegate = delegate;
	}

	@Override
	public void endDocument() {
		// Resource-level annotations are inserted before the superclass finishes the document.
		delegate.endDocument();
		super.endDocument();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes atts) throws SAXException {
		// Every element passes through the delegate, which calls back startUnknown for elements
		// that are not extensions.
		delegate.startElement(this, uri, localName, name, atts);
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		delegate.endElement(this, uri, localName, name);
	}

	@Override
	public void startUnknown(String uri, String localName, String name, Attributes atts) throws SAXException {
		// This reaches the superclass directly; calling this.startElement instead would loop back
		// into the delegate.
		super.startElement(uri, localName, name, atts);
	}

	@Override
	public void endUnknown(String uri, String localName, String name) {
		super.endElement(uri, localName, name);
	}

	@Override
	public EObject currentObject() {
		return objects.peekEObject();
	}

	@Override
	public Object currentType() {
		return types.peek();
	}

	@Override
	public void pushContext(EObject object, Object type) {
		// A null object pushes only a type, so the two stacks can differ in depth. popContext must
		// receive false for such entries.
		if(object != null) {
			objects.push(object);
		}
		types.push(type);
	}

	@Override
	public void popContext(boolean object) {
		if(object) {
			objects.pop();
		}
		types.pop();
	}
}
