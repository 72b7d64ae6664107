/*
 * Writes dalvavo extensions as XMI Extension elements during an XMI save, working through an
 * Internal view of the caller's XMLSave. Top-level contents and their end handling are passed on
 * with extension annotations filtered out, so a resource-level extension is not written as a root
 * but nested inside an object when that object's features end. eAnnotations are split: each
 * extension becomes its own element, while all other annotations are grouped into one Extension
 * element with the Ecore extender. Each extension id carries the annotation's position so that
 * loading can restore it.
 */
package net.dalvavo.model.extension.resource;

import java.io.IOException;
import java.util.List;
import java.util.function.Predicate;

import lombok.NonNull;

import net.dalvavo.common.collect.CachedFilteringList;
import net.dalvavo.emf.common.resource.Resources;
import net.dalvavo.model.extension.ExtensionAdapter;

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

public class ExtensionXMLSaveHelper {
	private static final Predicate<? super EObject> notExtension = ExtensionAdapter.EXTENSION_PREDICATE.negate();

	protected XMLHelper helper;

	public ExtensionXMLSaveHelper(@NonNull XMLHelper helper) {
		super();
		if (helper == null)
			throw new NullPointerException("helper"); //$NON-NLS-1$
		this.helper = helper;
	}

	public static interface Internal extends XMLSave {
		void internalTraverse(List<? extends EObject> contents);
		void internalEndSave(List<? extends EObject> contents) throws IOException;
		void internalSaveContainedMany(EObject object, EStructuralFeature feature);
		void internalEndSaveFeatures(EObject object, int elementType, String content);

		/*
		 * ===============
		 * Required to save extensions.
		 * ===============
		 */

		/**
		 * This method saves the given element.
		 */
		public void internalSaveElement(EObject object, EStructuralFeature feature);

		public void internalStartElement(String uri, String name);

		public void internalEndElement();

		public void internalAddAttribute(String name, String value);
	}

	/*
	 * Delegates with extensions filtered out of the contents.
	 */
	public void traverse(@NonNull Internal internal, List<? extends EObject> contents) {
		if (internal == null)
			throw new NullPointerException("internal"); //$NON-NLS-1$
		// The filtered view hides extension annotations from the top-level traversal; the cast
		// only changes the element type.
		internal.internalTraverse(new CachedFilteringList<EObject>((List<EObject>)contents, notExtension));
	}

	/*
	 * Delegates with extensions filtered out of the contents.
	 */
	public void endSave(@NonNull Internal internal, List<? extends EObject> contents) throws IOException {
		if (internal == null)
			throw new NullPointerException("internal"); //$NON-NLS-1$
		internal.internalEndSave(new CachedFilteringList<EObject>((List<EObject>)contents, notExtension));
	}

	public void saveContainedMany(@NonNull Internal internal, EObject object, EStructuralFeature feature) {
		if (internal == null)
			throw new NullPointerException("internal"); //$NON-NLS-1$
		// Compared by identity with the Ecore literal, so only the eAnnotations feature is split
		// here.
		if (feature == EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS) {
			// basicList reads the stored values without resolving proxies.
			List<EAnnotation> list = basicList(helper.getValue(object, feature));
			boolean containsNonExtension = false;

			// Extensions are written first, in list order, before any grouped non-extension
			// annotations.
			for (EAnnotation annotation : list) {
				if (ExtensionAdapter.EXTENSION_PREDICATE.test(annotation))
					saveExtensionElement(internal, annotation);
				else
					containsNonExtension = true;
			}

			// The group wrapper is written only if at least one plain annotation exists, so an
			// object with only extensions gets no empty Ecore Extension element.
			if (containsNonExtension) {
				internal.internalStartElement(Resources.getXMINamespace(helper.getResource()), "xmi:Extension");
				internal.internalAddAttribute("extender", EcorePackage.eNS_URI);
				for (EAnnotation annotation : list)
					if (!ExtensionAdapter.EXTENSION_PREDICATE.test(annotation))
						internal.internalSaveElement(annotation, feature);
				internal.internalEndElement();
			}

		} else
			internal.internalSaveContainedMany(object, feature);
	}

	public void endSaveFeatures(@NonNull Internal internal, EObject object, int elementType, String content) {
		if (internal == null)
			throw new NullPointerException("internal"); //$NON-NLS-1$

		// When an extension adapter is found for the object and its annotation has no containing
		// object, as for one held directly in the resource contents, the annotation is written
		// here as a nested child before the handler closes the object's element.
		ExtensionAdapter extensionAdapter = ExtensionAdapter.getExtensionAdapter(object);
		if (extensionAdapter != null) {
			EAnnotation annotation = extensionAdapter.getExtension();
			if (((InternalEObject)annotation).eInternalContainer() == null) {
				saveExtensionElement(internal, annotation);
				elementType = 0;
			}
		}

		internal.internalEndSaveFeatures(object, elementType, content);
	}

	protected void saveExtensionElement(Internal internal, EAnnotation annotation) {
		internal.internalStartElement(Resources.getXMINamespace(helper.getResource()), "xmi:Extension");

		// extender
		internal.internalAddAttribute("extender", annotation.getSource());

		// id
		String id = getExtensionID(annotation);
		// The id attribute is omitted only when neither an id nor a position exists.
		if (id != null)
			internal.internalAddAttribute("id", id);

		// contents
		List<EObject> contents = basicList(helper.getValue(annotation, EcorePackage.Literals.EANNOTATION__CONTENTS));
		for (EObject content : contents)
			internal.internalSaveElement(content, EcorePackage.Literals.EANNOTATION__CONTENTS);

		internal.internalEndElement();
	}

	/**
	 * Builds "<id>.<position>", e.g. "abc.2" for the third of an object's eAnnotations, or ".-1"
	 * for the first resource root with no id; a lone "." means neither is known and yields null.
	 */
	protected String getExtensionID(EAnnotation annotation) {
		StringBuilder buffer = new StringBuilder(128);

		String id = helper.getID(annotation);
		if (id != null)
			buffer.append(id);

		buffer.append('.');
		appendContainingIndex(annotation, buffer);

		return (buffer.length() > 1) ? buffer.toString() : null;
	}

	/*
	 * append bit-flipped index if contained in resource directly;
	 * 	i.e. distinguish whether containing feature available and contained in feature/resource list
	 */
	protected int appendContainingIndex(EAnnotation instance, StringBuilder buffer) {
		InternalEObject eObject = (InternalEObject)instance;
		EReference containingFeature = eObject.eContainmentFeature();
		int result;

		// A containing object gives the plain list index, while a single-valued containment
		// records no position and returns -1.
		if (containingFeature != null) {
			EObject container = eObject.eContainer();
			if (containingFeature.isMany()) {
				@SuppressWarnings("unchecked") // EReference.eGet() for a many-valued feature must be a List.
				List<EAnnotation> annotations = (List<EAnnotation>)container.eGet(containingFeature);
				result = annotations.indexOf(eObject);
				if (result >= 0)
					buffer.append(result);
			} else
				result = -1;

		} else {
			Resource resource = eObject.eDirectResource();
			if (resource != null) {
				result = resource.getContents().indexOf(instance);
				if (result >= 0)
					buffer.append(~result);
			} else
				result = -1;
		}

		return result;
	}

	/**
	 * Casts an EMF list to InternalEList to read its raw backing list without proxy resolution.
	 */
	@SuppressWarnings("unchecked")
	private static <E> List<E> basicList(Object eList) {
		return ((InternalEList<E>)eList).basicList();
	}
}
