package app.sync;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.uml.internal.resource.UMLLoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * An XMI loader for UML resources that parses extension elements with an
 * {@link ExtensionAwareHandler}.
 */
public class ExtensionLoad extends UMLLoadImpl {
	public ExtensionLoad(XMLHelper helper) {
		super(helper);
	}

	@Override
	protected DefaultHandler makeDefaultHandler() {
		// Each parse gets a new handler, and with it a fresh extension parser with empty pending
		// queues.
		return new ExtensionAwareHandler(this.resource, this.helper, this.options);
	}
}
