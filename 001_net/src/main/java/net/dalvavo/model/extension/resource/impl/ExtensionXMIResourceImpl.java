/*
 * XMI resource whose load and save go through the extension loader and writer. Whenever an object
 * is attached or detached, it also adds or removes that object's extension as a root of the
 * resource. The static helpers find the object's ExtensionAdapter and act only when it holds an
 * extension with no container, so an extension owned by another object stays where it is. The
 * instance overrides run the inherited bookkeeping first, then the data-type helper, then the
 * extension helper.
 */
package net.dalvavo.model.extension.resource.impl;

import net.dalvavo.emf.common.ecore.resource.DataTypeXMIResourceImpl;
import net.dalvavo.model.extension.ExtensionAdapter;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLSave;
import org.eclipse.emf.ecore.xmi.impl.XMIHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * XMI resource that keeps uncontained extension objects among its contents.
 */
public class ExtensionXMIResourceImpl extends XMIResourceImpl {

    public ExtensionXMIResourceImpl() {
        super();
    }

    public ExtensionXMIResourceImpl(URI uri) {
        super(uri);
    }

    public static void attachedHelper(Resource resource, EObject object) {
        ExtensionAdapter extensionAdapter = ExtensionAdapter.getExtensionAdapter(object);
        if (extensionAdapter == null) {
            return;
        }
        // The cast to InternalEObject is what gives access to the raw container used in the test
        // below.
        InternalEObject extension = (InternalEObject) extensionAdapter.getExtension();
        // only an extension without a container is added
        if (extension == null || extension.eInternalContainer() != null) {
            return;
        }
        resource.getContents().add(extension);
    }

    public static void detachedHelper(Resource resource, EObject object) {
        ExtensionAdapter extensionAdapter = ExtensionAdapter.getExtensionAdapter(object);
        if (extensionAdapter == null) {
            return;
        }
        InternalEObject extension = (InternalEObject) extensionAdapter.getExtension();
        // Same test as on attach; a root object has no container, so an extension added as a root
        // passes and is removed.
        if (extension == null || extension.eInternalContainer() != null) {
            return;
        }
        resource.getContents().remove(extension);
    }

    /**
     * A same-document reference whose fragment holds ':', such as one into an extension, is
     * written with a leading '#', since the loader takes a bare one for a type name.
     */
    @Override
    protected XMLHelper createXMLHelper() {
        return new XMIHelperImpl(this) {
            @Override
            public String getIDREF(EObject obj) {
                String idref = super.getIDREF(obj);
                return idref != null && idref.indexOf(':') >= 0 ? "#" + idref : idref;
            }
        };
    }

    @Override
    protected XMLLoad createXMLLoad() {
        return new ExtensionXMILoadImpl(createXMLHelper());
    }

    @Override
    protected XMLSave createXMLSave() {
        return new ExtensionXMISaveImpl(createXMLHelper());
    }

    /**
     * Order matters for maintainers: inherited attach work, then data-type handling, then the
     * extension root.
     */
    @Override
    protected void attachedHelper(EObject obj) {
        super.attachedHelper(obj);
        DataTypeXMIResourceImpl.attachedHelper(this, obj);
        ExtensionXMIResourceImpl.attachedHelper(this, obj);
    }

    @Override
    protected void detachedHelper(EObject obj) {
        super.detachedHelper(obj);
        DataTypeXMIResourceImpl.detachedHelper(this, obj);
        ExtensionXMIResourceImpl.detachedHelper(this, obj);
    }

}
