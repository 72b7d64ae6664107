/*
 * Ties an extension annotation, recognised by its source URI, to the object it extends, and keeps
 * the two in step. A model element holds its extension among its own annotations. Any other object
 * is referenced by an extension kept in that object's resource. The adapter sits on the annotation
 * and, as references are added, on each referenced object, which becomes its target. Static
 * helpers find or lazily create an object's extension and expose its contents as a view that
 * creates the extension only on writes. Content changes are adapted by the editing domain's
 * adapter factory and re-fired on the owner's item provider.
 */
package net.dalvavo.model.extension;

import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.eclipse.core.runtime.Assert;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.common.util.DelegatingEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * An adapter of {@link EAnnotation extensions}.
 */
public class ExtensionAdapter  extends AdapterImpl {

    /**
     * A predicate that checks if a {@link EObject} is an extension.
     */
    public static final Predicate<? super EObject> EXTENSION_PREDICATE = object -> {
        // Null fails the instanceof test, so the predicate returns false for null; getExtension
        // relies on this when an object has no container.
        if (object instanceof EAnnotation) {
            EAnnotation annotation = (EAnnotation)object;
            return "http://dalvavo.net/model/1.0.0/Extension".equals(annotation.getSource());
        }
        return false;
    };

    public static final char INDEX_SEPARATOR = '.';

    /**
     * The {@linkplain EAnnotation extension} being adapted.
     */
    protected final EAnnotation extension;

    /**
     * Attaches a new adapter to an extension and adapts its current contents.
     *
     * @param extension the {@linkplain EAnnotation extension} to adapt
     */
    public ExtensionAdapter(EAnnotation extension) {
        Assert.isNotNull(extension, "extension");
        this.extension = extension;
        // The adapter joins the annotation's adapters before the reference list can change, so
        // later reference additions reach notifyChanged and attach it to the referenced object;
        // setTarget ignores the annotation, so the target stays unset here.
        extension.eAdapters().add(this);
        // Contents present at construction are adapted now, since afterwards only ADD and ADD_MANY
        // notifications adapt new contents.
        extension.getContents().forEach(this::adaptContent);
    }

    /**
     * Obtains the {@link ExtensionAdapter} attached to a {@link Notifier}.
     *
     * @param notifier a {@link Notifier}
     * @return the first {@link ExtensionAdapter} of {@code notifier}, or
     *         {@code null} if there is none or if {@code notifier} is the
     *         {@linkplain ExtensionAdapter#getExtension() extension} itself.
     */
    public static ExtensionAdapter getExtensionAdapter(Notifier notifier) {
        // Only the first ExtensionAdapter in the list is examined; when it belongs to the notifier
        // itself, that is when the notifier is the annotation, null is returned at once, so this
        // lookup only succeeds on extended objects.
        for (Adapter adapter : notifier.eAdapters()) {
            if (adapter instanceof ExtensionAdapter) {
                ExtensionAdapter extensionAdapter = (ExtensionAdapter)adapter;
                return (extensionAdapter.getExtension() != notifier)
                        ? extensionAdapter
                        : null;
            }
        }
        return null;
    }

    /**
     * Live view of an object's extension contents: reads go through delegateList, which never
     * creates an extension and shows an empty list when there is none, while adds, moves and
     * basic-list access go through acquireContents, which creates the extension first. For an
     * object without an extension, size() is 0 and nothing is created; add(x) creates and attaches
     * the annotation, then appends x.
     */
    static class ContentsEList extends DelegatingEList<EObject> {

        private static final long serialVersionUID = 1L;

        private final EObject eObject;

        private ContentsEList(EObject eObject) {
            this.eObject = eObject;
        }

        @Override
        protected EList<EObject> delegateList() {
            // Looked up on every call rather than cached, so the view follows an extension created
            // after the view was made.
            EAnnotation extension = getExtensionAnnotation(eObject, false);
            return (extension != null)
                    ? extension.getContents()
                    : ECollections.emptyEList();
        }

        protected EList<EObject> acquireContents() {
            // With create true the annotation is never null here; every write takes this path.
            EAnnotation extension = getExtensionAnnotation(eObject, true);
            return extension.getContents();
        }

        @Override
        protected List<EObject> delegateBasicList() {
            // The basic list skips notifications on the annotation contents, yet obtaining it
            // still forces creation of the extension.
            return ((InternalEList<EObject>) acquireContents()).basicList();
        }

        @Override
        protected void delegateAdd(EObject object) {
            acquireContents().add(object);
        }

        @Override
        protected void delegateAdd(int index, EObject object) {
            acquireContents().add(index, object);
        }

        @Override
        protected EObject delegateMove(int targetIndex, int sourceIndex) {
            return acquireContents().move(targetIndex, sourceIndex);
        }

        @Override
        public void move(int targetIndex, EObject object) {
            acquireContents().move(targetIndex, object);
        }

        @Override
        protected void delegateClear() {
            // Reads through delegateList so clearing an object that has no extension does not
            // create one, and the emptiness check avoids calling clear on the immutable empty
            // list.
            EList<EObject> delegate = delegateList();
            if (!delegate.isEmpty()) {
                delegate.clear();
            }
        }
    }

    /**
     * Gets the {@linkplain EAnnotation extension} containing an
     * {@linkplain EObject object}.
     *
     * @param object
     *            an {@linkplain EObject object}
     * @return the {@linkplain EAnnotation extension} that directly contains
     *         {@code object}, or {@code null} if its container is not an
     *         extension.
     */
    public static EAnnotation getExtension(EObject object) {
        // For a root object the internal container is null, which the predicate rejects, giving
        // null.
        EObject container = ((InternalEObject)object).eInternalContainer();
        return EXTENSION_PREDICATE.test(container) //We have an extension annotation
                ? (EAnnotation) container
                : null;
    }

    /**
     * Obtains the {@linkplain EObject object} extended by an
     * {@linkplain EAnnotation extension}.
     *
     * @param extension
     *            a {@linkplain EAnnotation extension}
     * @return the {@linkplain EObject object} owning (i.e.
     *         {@linkplain EModelElement#getEAnnotations() attached to}) or at
     *         least {@linkplain EAnnotation#getReferences() referenced by} the
     *         {@linkplain EAnnotation extension} (if any), or {@code null} if
     *         it was not found.
     */
    public static EObject getOwningObject(EAnnotation extension) {
        if (EXTENSION_PREDICATE.test(extension)) {
            EObject eContainer = extension.eContainer();
            // A model element holding the annotation is its owner; otherwise the first reference
            // stands in, which is how extensions kept in a resource name their object. Annotations
            // failing the predicate give null.
            if (EcorePackage.Literals.EMODEL_ELEMENT.isInstance(eContainer)) {
                return eContainer;
            }

            EList<EObject> references = extension.getReferences();
            return !references.isEmpty()
                    ? references.get(0)
                    : null;
        }
        return null;
    }

    /**
     * Obtains the {@linkplain EAnnotation#getContents() contents} of the
     * {@linkplain #getExtension() extension} of an {@linkplain EObject object}.
     *
     * @param eObject
     *            an {@linkplain EObject object}
     * @return a latent (non-copied) {@linkplain EList list} of the
     *         {@linkplain EAnnotation#getContents() contents} of the
     *         {@linkplain #getExtension() extension} of {@code eObject}. If
     *         {@code eObject} does not have an extension,
     *         the {@linkplain EList list} is empty.
     */
    public static EList<EObject> getContents(EObject eObject) {
        // A new view is built on each call and holds only the object, so it also reflects an
        // extension created later.
        return new ContentsEList(eObject);
    }

    /**
     * Obtains the {@linkplain #getContents(EObject) first contained} object in
     * the {@linkplain #getExtensionAnnotation(EObject, boolean) contents of the
     *  extension of an object}.
     *
     * @param eObject
     *            an {@linkplain EObject object}
     * @param eClass
     *            an {@link EClass}
     * @return a the {@link EObject} extending {@code eObject} explicity
     *         contained in in the {@linkplain #getContents(EObject) contents}
     *         of the extension of {@code eObject}, or {@code null} if no
     *         matching {@linkplain EObject content object} was found.
     */
    public static EObject getContent(EObject eObject, EClass eClass) {
        return getContent(eObject, eClass, false);
    }

    /**
     * Obtains the {@linkplain #getContents(EObject) first contained} object in
     * the {@linkplain #getExtensionAnnotation(EObject, boolean) contents of the
     * extension of an object}.
     *
     * @param eObject
     *            an {@linkplain EObject object}
     * @param eClass
     *            an {@link EClass}
     * @param create
     *            if {@code true}, the {@linkplain #getContents(EObject) first
     *            contained} {@link EObject} is created if not present, else
     *            {@code null} is returned
     * @return a the {@link EObject} extending {@code eObject} explicity
     *         contained in in the {@linkplain #getContents(EObject) contents}
     *         of the extension of {@code eObject}, or {@code null} if no
     *         matching {@linkplain EObject content object} was found.
     */
    public static EObject getContent(EObject eObject, EClass eClass, boolean create) {
        EList<EObject> contents = getContents(eObject);
        for (EObject value : contents) {
            // The first content that is an instance of eClass, subclasses included, is returned.
            if (eClass.isInstance(value)) {
                return value;
            }
        }

        if (create) {
            EObject value = EcoreUtil.create(eClass);
            // Adding through the view creates the extension if it is missing, so with create true
            // the result is never null.
            contents.add(value);
            return value;
        }
        return null;
    }

    public EAnnotation getExtension() {
        return extension;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void notifyChanged(Notification notification) {
        super.notifyChanged(notification);
        // Only changes of the annotation itself are handled; notifications from owners this
        // adapter is attached to get just the base handling.
        if (notification.getNotifier() == extension) {
            Object feature = notification.getFeature();
            if (feature == EcorePackage.Literals.EANNOTATION__REFERENCES) {
                // After any reference change an extension may reference at most one object and
                // must not also be contained; a second reference, or a reference change on an
                // annotation held by a model element or other container, throws. A resource root
                // has no container, so the create path in getExtensionAnnotation passes with its
                // single reference.
                if (extension.getReferences().size() > 1
                        || extension.eContainer() != null) {
                    throw new IllegalStateException("Already attached"); //$NON-NLS-1$
                }
                switch (notification.getEventType()) {
                    case Notification.ADD:
                        EObject newOwner = (EObject)notification.getNewValue();
                        // Attaching to the new owner lets getExtensionAdapter find this extension
                        // from that object, and setTarget makes the owner the target.
                        newOwner.eAdapters().add(this);
                        break;
                    case Notification.REMOVE:
                        ((EObject)notification.getOldValue()).eAdapters().remove(this);
                        break;
                    default:
                        break;
                }
            } else if (feature == EcorePackage.Literals.EANNOTATION__CONTENTS) {
                // Without an owner, neither the redirect nor the adapting of new contents happens.
                EObject owner = getOwningObject(extension);
                if (owner != null) {
                    // Viewers showing the owner are told that its extension contents changed.
                    redirectNotify(notification, owner);
                    switch (notification.getEventType()) {
                        case Notification.ADD:
                            adaptContent(notification.getNewValue());
                            break;
                        case Notification.ADD_MANY:
                            ((Collection<Object>)notification.getNewValue()).forEach(this::adaptContent);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void setTarget(Notifier newTarget) {
        // The annotation is skipped so the target names an extended object rather than the
        // annotation; unsetTarget mirrors this.
        if (newTarget != extension) {
            super.setTarget(newTarget);
        }
    }

    @Override
    public void unsetTarget(Notifier oldTarget) {
        if (oldTarget != extension) {
            super.unsetTarget(oldTarget);
        }
    }

    protected void redirectNotify(Notification notification, EObject redirectTo) {
        AdapterFactory adapterFactory = getAdapterFactory(redirectTo);
        // No adapter factory means the owner has no AdapterFactoryEditingDomain, and nothing is
        // fired.
        if (adapterFactory != null) {
            Adapter adapter = adapterFactory.adapt(redirectTo, IEditingDomainItemProvider.class);
            // The owner's item provider is preferred as notifier; when it is not an
            // IChangeNotifier the factory itself is used, and if neither is, nothing is fired.
            IChangeNotifier notifier = (adapter instanceof IChangeNotifier)
                    ? (IChangeNotifier)adapter
                    : (adapterFactory instanceof IChangeNotifier)
                            ? (IChangeNotifier)adapterFactory
                            : null;
            if (notifier != null) {
                // The ViewerNotification wraps the original notification with the owner as its
                // element.
                notifier.fireNotifyChanged(new ViewerNotification(
                        notification, redirectTo));
            }
        }
    }

    /**
     * Finds the extension of an object, optionally creating it.
     *
     * @param object an {@link EObject}
     * @param create whether a missing extension is created
     * @return the extension of {@code object}, or {@code null} if none exists
     *         and {@code create} is {@code false}
     */
    static EAnnotation getExtensionAnnotation(EObject object, boolean create) {
        // Model elements keep their extension among their own annotations; the first matching
        // annotation wins.
        if (EcorePackage.Literals.EMODEL_ELEMENT.isInstance(object)) {
            @SuppressWarnings("unchecked")
            List<EAnnotation> eAnnotations =
                    (List<EAnnotation>)object.eGet(EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS);
            for (EAnnotation eAnnotation : eAnnotations) {
                if (EXTENSION_PREDICATE.test(eAnnotation)) {
                    return eAnnotation;
                }
            }

            if (create) {
                EAnnotation result = createExtensionAnnotation();
                // Adding to the annotations list makes the element the container, so
                // getOwningObject resolves it through eContainer.
                eAnnotations.add(result);
                return result;
            }

        } else {
            // Other objects reach their extension through the adapter attached to them when the
            // annotation came to reference them.
            ExtensionAdapter adapter = getExtensionAdapter(object);
            if (adapter != null) {
                return adapter.getExtension();
            }

            if (create) {
                // Non-model elements are referenced by an extension stored in their resource
                EAnnotation result = createExtensionAnnotation();
                // This reference add is seen by the adapter installed in
                // createExtensionAnnotation, which attaches itself to the object so later lookups
                // succeed.
                result.getReferences().add(object);
                Resource eResource = object.eResource();
                // An object outside any resource still gets a referenced extension, but it is
                // stored in no resource contents.
                if (eResource != null) {
                    eResource.getContents().add(result);
                }
                return result;
            }
        }

        return null;
    }

    private static EAnnotation createExtensionAnnotation() {
        EAnnotation result = EcoreFactory.eINSTANCE.createEAnnotation();
        result.setSource("http://dalvavo.net/model/1.0.0/Extension");
        // The adapter is installed before the annotation is stored or given references, so each
        // later change is observed.
        new ExtensionAdapter(result);
        return result;
    }

    /**
     * Tells the {@link EditingDomain}'s {@link AdapterFactory} to adapt the
     * {@code content}.
     *
     * @param content
     *            a content {@link EObject} being added to the contents of the
     *            {@linkplain #getExtension() extension} of an object.
     */
    private void adaptContent(Object content) {
        // The factory comes from the content's own editing domain; content without one is left
        // unadapted.
        AdapterFactory factory = getAdapterFactory(content);
        if (factory != null) {
            // Adapting to the item-provider type makes the factory create the content's item
            // provider.
            factory.adapt(content, IEditingDomainItemProvider.class);
        }
    }

    private AdapterFactory getAdapterFactory(Object object) {
        EditingDomain editingDomain = AdapterFactoryEditingDomain.getEditingDomainFor(object);
        // Editing domains of other kinds yield null.
        if (editingDomain instanceof AdapterFactoryEditingDomain) {
            return ((AdapterFactoryEditingDomain)editingDomain).getAdapterFactory();
        }

        return null;
    }

}
