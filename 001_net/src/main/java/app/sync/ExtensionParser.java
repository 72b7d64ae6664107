package app.sync;

import net.dalvavo.emf.common.resource.Resources;
import com.google.common.base.Strings;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.PriorityQueue;

import net.dalvavo.model.extension.ExtensionAnnotationAdapter;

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

/**
 * Turns xmi:Extension elements into annotations during a SAX load. They are queued and inserted
 * when their owner's element closes, at the position encoded in their id.
 */
public class ExtensionParser {
	private static final Logger log = LoggerFactory.getLogger(ExtensionParser.class);
	protected static final String EXTENSION_ELEMENT = "dalvavoExtension";
    protected static final String ECORE_EXTENSION_ELEMENT = "ecoreExtension";

    public interface ParserContext {
		void startUnknown(String ns, String name, String qname, Attributes atts) throws SAXException;
    	void endUnknown(String ns, String name, String qname);

    	EObject currentObject();
		Object currentType();
    	void pushContext(EObject object, Object type);
    	void popContext(boolean object);
    }

	/**
	* A previously-loaded extension element that can be installed in the correct location
	* as soon as its target object is loaded.
	*/
	protected static class PendingEntry {
		protected final EAnnotation annotation;
		protected final List<? super EAnnotation> targetList;
		protected final int order;
		protected final int position;
		protected final String id;
		
		public PendingEntry(EAnnotation annotation, List<? super EAnnotation> targetList, int order, int position,
				String id) {

			super();

			this.annotation = annotation;
			this.targetList = targetList;
			this.order = order;
			this.position = position;
			this.id = id;
		}
		
		public EAnnotation getAnnotation() {
			return annotation;
		}
		
		public List<? super EAnnotation> getTargetList() {
			return targetList;
		}
		
		public int getOrder() {
			return order;
		}
		
		public int getPosition() {
			return position;
		}
		
		public String getId() {
			return id;
		}
		
		/**
		 * The id is registered before the annotation is added. A position outside 0..size,
		 * including -1, appends at the end.
		 */
		public void applyTo(XMLResource resource) {
			if(id != null) {
				resource.setID(annotation, id);
			}
			if(position >= 0 && position <= targetList.size()) {
				targetList.add(position, annotation);
			} else {
				targetList.add(annotation);
			}
		}
	}
	
	/**
	 * A collection of pending annotations by the objects to the contents of which they
	 * are to be added. Key of {@code null} is for the resource itself.
	 */
	protected final Map<EObject, PriorityQueue<PendingEntry>> pendingEntries = new HashMap<>();
	
	protected XMLHelper helper;
	
	protected Map<?, ?> options;
	
	public ExtensionParser(XMLHelper helper, Map<?, ?> options) {
		super();
		this.helper = Objects.requireNonNull(helper, "helper"); //$NON-NLS-1$
		this.options = options;
	}
	
	/**
	 * Annotations queued for the resource contents (key null) are flushed only here, after every
	 * other element has closed.
	 */
	public void endDocument() {
		flushPending(null);
	}
	
	public void endElement(ParserContext handler, String uri, String lname, String name) {
		EObject object = handler.currentObject();
		Object type = handler.currentType();
		
		// Identity comparison is enough because pushContext is always given these same constants.
		if(type == EXTENSION_ELEMENT) { // Is the element closing an extension?
			handler.popContext(true);
		} else if(type == ECORE_EXTENSION_ELEMENT) {
			// An Ecore extension pushed only a type, so popContext(false) leaves the object stack
			// alone.
			handler.popContext(false);
		} else {
			handler.endUnknown(uri, lname, name);
		}
		
		// The current object changes only when the closing element was an object. Its pending
		// annotations are then inserted after all of its own contents have been read.
		if(object != handler.currentObject()) {
			// Flush any annotations of the closed objects
			flushPending(object);
		}
	}

	public void startElement(ParserContext handler, String uri, String lname, String name, Attributes atts)
			throws SAXException {

		String prefix;
		// Only an explicit FALSE selects namespace-aware parsing; a missing option takes the
		// prefix-split branch.
		if(Boolean.FALSE.equals(this.options.get(XMLResource.OPTION_USE_DEPRECATED_METHODS))) {
			// This is the modern XML namespace-aware parsing
			prefix = Strings.nullToEmpty(helper.getPrefix(Strings.emptyToNull(uri)));
		} else {
			// This is the deprecated elementname-based parsing without resolving the namespace
			int index = name.indexOf(':');
			// In this mode lname is recomputed from the qualified name: "xmi:Extension" gives
			// prefix "xmi" and lname "Extension".
			prefix = (index < 0) ? "" : name.substring(0, index);
			if(index >= 0) {
				lname = name.substring(index + 1);
			}
		}
		
		// Extensions met while there is no current object are left to the standard handling.
		String url = extenderOf(prefix, lname, atts);
		// Is this an extension element that we should process?
		if(url == null || handler.currentObject() == null) {
			// No. Do the standard process
			handler.startUnknown(uri, lname, name, atts);
			return;
		} else if("http://dalvavo.net/model/1.0.0/Extension".equals(url)) {
			// This is a model extension
			EObject current = handler.currentObject();
			assert current != null;
			EAnnotation annotation;
			// An EModelElement owner gets the annotation among its own annotations. Any other
			// object gets it in the resource contents, queued under null, with a reference back to
			// that object.
			if(current instanceof EModelElement) {
				PendingEntry entry = createEntry(atts, ((EModelElement)current).getEAnnotations(), false);
				// Add it to the pending queue and create a context for its contents
				addPending(current, entry);
				annotation = entry.getAnnotation();
			} else { 
				// The annotation goes to the resource contents and refers to the current object
				PendingEntry entry = createEntry(atts, helper.getResource().getContents(), true);
				addPending(null, entry);
				annotation = entry.getAnnotation();
				annotation.getReferences().add(current);
			}
			
			// The annotation becomes the current object, so nested elements are read as its
			// contents.
			handler.pushContext(annotation, EXTENSION_ELEMENT);
		} else {
			// This is an Ecore extension
			handler.pushContext(null, ECORE_EXTENSION_ELEMENT);
		}
	}
	
	/**
	 * Checks whether the element is an {@code Extension} element in the XMI namespace of the resource.
	 * 
	 * @param prefix The XML element prefix
	 * @param lname The local name of the tag
	 * @param atts The element attributes
	 * 
	 * @return The {@code extender} attribute value or {@code null} if the element is not an extension
	 */
	protected String extenderOf(String prefix, String lname, Attributes atts) {
		// Check the URL bound to the prefix against the URI of the extensions namespace
		if(!"Extension".equals(lname) || !Resources.getXMINamespace(helper.getResource()).equals(helper.getURI(prefix)) || atts == null) {
			// Also null when the attributes are missing, or when a matching element has no
			// extender attribute.
			return null;
		} else {
			return atts.getValue("extender");
		}
	}
	
	/**
	 * Flushes any pending annotations for the {@code container} object/resource. If {@code container}
	 * is {@code null}, flushes any extensions buffered for resource contents.
	 * 
	 * @param container The object whose containment features have been closed, to flush its pending annotations
	 */
	protected void flushPending(EObject container) {
		// Removing the queue means each container is flushed at most once.
		PriorityQueue<PendingEntry> queue = pendingEntries.remove(container);
		PendingEntry entry;
		
		if(queue != null) {
			// Entries come out in ascending order, so lower positions are inserted first and later
			// positions count against the list built so far.
			while((entry = queue.poll()) != null) {
				entry.applyTo(helper.getResource());
			}
		}
	}
	
	/**
	 * Records an annotation entry that was just parsed from the XML input, associated with
	 * the {@code container} object to the contents of which it is to be added.
	 * 
	 * @param container An object in the resource ({@code null} for the resource itself) whose contents will contain the
	 * 		new annotation
	 * @param entry Extension annotation entry pending for installation
	 */
	protected void addPending(EObject container, PendingEntry entry) {
		PriorityQueue<PendingEntry> queue = pendingEntries.get(container);
		
		if(queue == null) {
			queue = new PriorityQueue<>(Comparator.comparingInt(PendingEntry::getOrder));
			pendingEntries.put(container, queue);
		}
		
		queue.offer(entry);
	}
	
	protected PendingEntry createEntry(Attributes atts, EList<? super EAnnotation> targetList, boolean inResource) {
		int position = -1;
		int order = -1;
		String id = atts.getValue("id");
		
		if(id != null) {
			// The id has the form "<xml id>.<n>". A non-negative n is an index in the owner's
			// list; a negative n is the bit complement of an index in the resource contents.
			int sep = id.lastIndexOf('.');
			
			if(sep >= 0) {
				String sepid = id.substring(sep + 1);
				
				try {
					position = Integer.parseInt(sepid);
					order = position;
					if(order < 0) {
						// Example: "x.-3" gives order 2.
						order ^= 0xffffffff; // Bit-negate
					}
					// A negative index refers to the resource contents
					position = (inResource == (position < 0)) ? order : -1;
					if(sep > 0) {
						id = id.substring(0, sep);
					} else {
						// An id such as ".2" carries no XML id.
						id = null;
					}
				} catch(NumberFormatException e) {
					// With a non-numeric suffix the full id is kept, and order and position stay
					// -1.
					log.warn("Unexpected extension ID format: {}", id);
				}
			}
		}

		EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource(atts.getValue("extender"));
		// Attach the extension adapter to the annotation
		new ExtensionAnnotationAdapter(annotation);

		return new PendingEntry(annotation, targetList, order, position, id);
	}
}
