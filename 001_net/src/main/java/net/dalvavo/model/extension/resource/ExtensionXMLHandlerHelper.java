/*
 * Reads dalvavo extension elements while an XMI document is parsed; the caller's handler forwards
 * each startElement and endElement here and exposes its object stack through Internal. An XMI
 * Extension element whose extender is the dalvavo extension URI becomes a new EAnnotation pushed
 * onto that stack, while other extenders push a null marker, and every other element goes back to
 * the handler. Annotations are not inserted at once but queued per extended object in
 * extensionsMap, ordered by the number parsed from their id. They are added to their container
 * when that object's element ends, or at endDocument for entries kept under the null key.
 */
package net.dalvavo.model.extension.resource;

import com.google.common.base.Strings;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import lombok.NonNull;

import net.dalvavo.emf.common.resource.Resources;
import net.dalvavo.model.extension.ExtensionAdapter;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ExtensionXMLHandlerHelper {
	private static final Logger logger = LoggerFactory.getLogger(ExtensionXMLHandlerHelper.class);

	protected static final String DALVAVO_EXTENSION_TYPE = "dalvavoExtension";
	protected static final String ECORE_EXTENSION_TYPE = "ecoreExtension";

	/*
	 * To maintain extension order in extended objects, add all extension entries to this map.
	 * Then, sort by order and append in the end of endElement() of the extended object.
	 */
	protected final Map<EObject, PriorityQueue<ExtensionEntry>> extensionsMap = new HashMap<>();

	protected XMLHelper helper;
	/**
	 * Load options; only OPTION_USE_DEPRECATED_METHODS is read, to choose how the prefix is found.
	 */
	protected Map<?, ?> options;

	public ExtensionXMLHandlerHelper(@NonNull XMLHelper helper, Map<?, ?> options) {
		super();
		if (helper == null)
			throw new NullPointerException("helper"); //$NON-NLS-1$
		this.helper = helper;
		this.options = options;
	}

	/**
	 * Callbacks into the owning handler's default element handling and its stack of objects and
	 * types, which this helper both reads and changes.
	 */
	public static interface Internal {
		void internalStartElement(String uri, String localName, String name, Attributes attributes) throws SAXException;
		void internalEndElement(String uri, String localName, String name);
		EObject internalPeekEObject();
		Object internalPeekType();
		void internalPush(EObject obj, Object type);
		void internalPop(boolean isStarted);
	}

	/**
	 * Flushes the entries queued under the null key, which holds extensions of objects that are
	 * not EModelElements, into the resource contents.
	 */
	public void endDocument() {
		processExtensionEntries(null);
	}

	public void endElement(Internal internal, String uri, String localName, String name) { // name: [prefix:]localName
		// The top object is read before popping, so a change afterwards shows that its element has
		// just ended.
		EObject object = internal.internalPeekEObject();

		Object type = internal.internalPeekType();
		// Types are compared by identity, so only the two constants pushed by startElement match.
		if (type == DALVAVO_EXTENSION_TYPE)
			internal.internalPop(true);
		else if (type == ECORE_EXTENSION_TYPE)
			internal.internalPop(false);
		else {
			// not an extension element
			internal.internalEndElement(uri, localName, name);
		}

		// Queued extensions are released only when the popped element owned a different object;
		// closing a child element that shares the object leaves them pending.
		if (object != internal.internalPeekEObject())
			processExtensionEntries(object); // objectPopped
	}

	public void startElement(Internal internal, String uri,
			String localName,
			String name, // '[prefix:]localName'
			Attributes attributes) throws SAXException {
		// prefix
		String prefix;
		// Only an explicit Boolean.FALSE takes the prefix from the namespace URI via the helper; a
		// missing option or any other value splits the qualified name, e.g. "xmi:Extension" gives
		// prefix "xmi" and local name "Extension".
		if (Boolean.FALSE.equals(options.get(XMLResource.OPTION_USE_DEPRECATED_METHODS))) {
			prefix = Strings.nullToEmpty(helper.getPrefix(Strings.emptyToNull(uri)));
		} else {
			int index = name.indexOf(':');
			prefix = index < 0 ? "" : name.substring(0, index); //$NON-NLS-1$
			// localName
			if (index >= 0)
				localName = name.substring(index + 1);
		}

		// extensionExtender
		String extensionExtender = getExtensionExtender(prefix, localName, attributes);

		// An Extension element with no object on the stack, such as one nested inside an ecore
		// extension that pushed null, is handled as an ordinary element.
		if ((extensionExtender != null) && (internal.internalPeekEObject() != null)) {
			if ("http://dalvavo.net/model/1.0.0/Extension".equals(extensionExtender)) { //$NON-NLS-1$
				EObject extendedObject = internal.internalPeekEObject();
				assert extendedObject != null; // check 'internal.internalPeekEObject()' above
				ExtensionEntry extensionEntry;
				// An EModelElement keeps the annotation in its own eAnnotations; any other object
				// gets it as a resource root that references the object, queued under the null key
				// until endDocument.
				if (extendedObject instanceof EModelElement) {
					extensionEntry = createExtensionEntry(attributes, ((EModelElement)extendedObject).getEAnnotations(), false);
					registerExtensionEntry(extendedObject, extensionEntry);
				} else {
					extensionEntry = createExtensionEntry(attributes, helper.getResource().getContents(), true);
					registerExtensionEntry(null, extensionEntry);
					extensionEntry.getExtension().getReferences().add(extendedObject);
				}
				internal.internalPush(extensionEntry.getExtension(), DALVAVO_EXTENSION_TYPE);

			} else {
				// A null object marks this element so that endElement pops it without the
				// handler's own end handling.
				internal.internalPush(null, ECORE_EXTENSION_TYPE);

			}
		} else
			internal.internalStartElement(uri, localName, name, attributes);
	}

	/**
	 * Returns the extender attribute only for an element named Extension whose prefix maps to the
	 * resource's XMI namespace; otherwise null, which makes startElement treat it as an ordinary
	 * element.
	 */
	protected String getExtensionExtender(String prefix, String localName, Attributes attributes) {
		if (("Extension".equals(localName) && Resources.getXMINamespace(helper.getResource()).equals(helper.getURI(prefix)))
				&& (attributes != null))
			return attributes.getValue("extender"); //$NON-NLS-1$
		return null;
	}

	protected void processExtensionEntries(EObject object) {
		// Removing the queue means each entry is added once; polling yields ascending order, so
		// each index lands where it was recorded, e.g. entries 1 and 3 into [a, b] give [a, X, b,
		// Y].
		PriorityQueue<ExtensionEntry> extensionQueue = extensionsMap.remove(object);
		if (extensionQueue != null) {
			ExtensionEntry entry;
			while ((entry = extensionQueue.poll()) != null)
				entry.add((XMLResource)helper.getResource());
		}
	}

	protected void registerExtensionEntry(EObject extendedObject, ExtensionEntry extension) {
		PriorityQueue<ExtensionEntry> extensionQueue = extensionsMap.get(extendedObject);
		if (extensionQueue == null) {
			extensionQueue = new PriorityQueue<>(Comparator.comparingInt(ExtensionEntry::getOrder));
			extensionsMap.put(extendedObject, extensionQueue);
		}
		extensionQueue.offer(extension);
	}

	protected ExtensionEntry createExtensionEntry(Attributes attributes, EList<? super EAnnotation> containingList, boolean addingToList) {
		int index = -1, order = -1;
		String id = attributes.getValue("id"); //$NON-NLS-1$
		if (id != null) {
			// The saved position follows the last dot, e.g. "abc.2" gives id "abc" and order 2.
			int lastDot = id.lastIndexOf('.');
			if (lastDot >= 0) {
				String indexString = id.substring(lastDot + 1);
				try {
					index = order = Integer.parseInt(indexString);
					// XOR with all bits set is bitwise NOT, undoing the complement written for
					// resource-level entries: "x.-3" gives order 2.
					if (order < 0)
						order ^= 0xFFFF_FFFF;
					// The index is kept only when its sign fits the target, non-negative for
					// eAnnotations and negative for resource contents; otherwise it is -1, which
					// makes add() append.
					index = ((addingToList == (index < 0)) ? order : -1);
					// A dot at position 0 means no id was saved, e.g. ".-1" gives a null id and
					// order 0.
					id = ((lastDot > 0) ? id.substring(0, lastDot) : null);
				} catch (NumberFormatException e) {
					// On a bad number, order and index stay -1 and the whole id is kept, so the
					// entry sorts ahead of parsed entries and is appended.
					logger.warn("Unexpected extension ID format: {}", id); //$NON-NLS-1$
				}
			}
		}

		EAnnotation extension = EcoreFactory.eINSTANCE.createEAnnotation();
		extension.setSource(attributes.getValue("extender")); //$NON-NLS-1$
		new ExtensionAdapter(extension);

		return new ExtensionEntry(extension, containingList, order, index, id);
	}

	/*
	 * Pending extension, added to its container in order once the extended object ends.
	 */
	protected static class ExtensionEntry {
		protected final EAnnotation extension;
		protected final List<? super EAnnotation> container;
		protected final int order;
		/**
		 * Insertion position into container, or -1 to append.
		 */
		protected final int index;
		protected final String id;

		public ExtensionEntry(EAnnotation extension, List<? super EAnnotation> container, int order, int index, String id) {
			super();
			this.extension = extension;
			this.container = container;
			this.order = order;
			this.index = index;
			this.id = id;
		}

		public EAnnotation getExtension() {
			return extension;
		}

		public List<? super EAnnotation> getContainer() {
			return container;
		}

		public int getOrder() {
			return order;
		}

		public int getIndex() {
			return index;
		}

		public String getId() {
			return id;
		}

		public void add(XMLResource xmlResource) {
			if (id != null)
				xmlResource.setID(extension, id);
			// An index beyond the current size, e.g. 5 into a list of 3, falls back to appending
			// instead of throwing.
			if ((index >= 0) && (index <= container.size()))
				container.add(index, extension);
			else
				container.add(extension);
		}
	}
}
