/*
 * Plugs ExtensionXMIHandler into UML XMI loading, building one per parse from this loader's
 * resource, helper and options.
 */
package net.dalvavo.model.extension.resource.impl;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.uml2.uml.internal.resource.UMLLoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Loader that parses with an {@link ExtensionXMIHandler}.
 */
public class ExtensionXMILoadImpl extends UMLLoadImpl {

    public ExtensionXMILoadImpl(XMLHelper helper) {
        super(helper);
    }

    /**
     * The inherited load asks for this handler before parsing starts.
     */
    @Override
    protected DefaultHandler makeDefaultHandler() {
        return new ExtensionXMIHandler(this.resource, this.helper, this.options);
    }

}
