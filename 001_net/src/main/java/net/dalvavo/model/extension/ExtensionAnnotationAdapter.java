/*
 * Keeps user-defined extension data in an EAnnotation tagged with the extension source URI, and
 * links that annotation to the model element it describes. An EModelElement holds the annotation
 * in its own eAnnotations. Any other EObject gets a free annotation that references the object and
 * sits at the resource root, and this adapter is attached to both the annotation and the
 * referenced object so the annotation can be found again. The adapter listens to the annotation,
 * forwards content changes to the edit viewers of the described element, and adapts new contents
 * through the editing domain's adapter factory. AnnotationContentsList presents the annotation's
 * contents as if they belonged to the element, creating the annotation only when writing.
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
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.ViewerNotification;

/**
 * ユーザ定義情報の格納に用いるEAnnotationのサポートクラス.<br>
 * 当該EAnnotationの変更はこのアダプタに通知され、dataやExtraInfoの変更イベントに変換して通知する。<br>
 */
public class ExtensionAnnotationAdapter extends AdapterImpl{

	/** 
	 * ユーザ定義情報を格納したEAnnotationのフィルター
	 */
	public static final Predicate<? super EObject> extensionFilter = object -> {
		// Matches only EAnnotations whose source equals the extension URI. Null and every other
		// object give false, so callers can pass a container that may be absent.
		if (object instanceof EAnnotation) {
			return "http://dalvavo.net/model/1.0.0/Extension".equals(((EAnnotation) object).getSource());
		}
		return false;
	};

	/** 
	 * ユーザ定義情報を格納すEAnnotationのSource URIとfragment部の区切り文字
	 */
	public static final char separator = '.';

	/**
	 * The annotation this adapter listens to. It is fixed at construction and is never recorded as
	 * the adapter's target (see setTarget).
	 */
	protected final EAnnotation annotation;
	
	/**
	 * コンストラクタ。<br>
	 * ユーザ定義情報を格納する親のEAnnotationをもとに生成が可能。<br>
	 * 対象のEAnnotationに追加される。<br> 
	 * @param extension 親のEAnnotation
	 */
	public ExtensionAnnotationAdapter(EAnnotation extension) {
		// The adapter registers itself before adapting existing contents, so later content and
		// reference changes reach notifyChanged. Each existing content gets an item provider only
		// if the annotation already belongs to an AdapterFactoryEditingDomain.
		Assert.isNotNull(extension,"extension");
		this.annotation = extension; 
		extension.eAdapters().add(this);
		extension.getContents().forEach(this::adaptContent);
	}

	/**
	 * 指定されたEObjectのコンテナのユーザ定義情報ラッパを返す。<br>
	 * @param notifier 対象EObject
	 * @return 指定されたオブジェクトが属するユーザ定義情報ラッパ
	 */
	public static ExtensionAnnotationAdapter findAdapter(final Notifier notifier) {
		// Only the first ExtensionAnnotationAdapter on the notifier is considered. On a referenced
		// object it yields the annotation's adapter. Called on the extension annotation itself it
		// yields null, because that adapter's annotation is the notifier.
		for( final Adapter adapter : notifier.eAdapters() ) {
			if (adapter instanceof ExtensionAnnotationAdapter) {
				final ExtensionAnnotationAdapter annoAdapter = (ExtensionAnnotationAdapter) adapter;
				// 自身に設定された候補のアダプタから
				return annoAdapter.getAnnotation() != notifier ? annoAdapter : null;
			}
		}
		return null;
	}

	/**
	 * 指定されたEObjectのユーザ定義情報が格納されているEAnnotationを返す。<br>
	 * @param object 対象のEObject 
	 * @return 対象のEObjectのユーザ定義情報が格納されたEAnnotation、格納されていない場合はnull 
	 */
	public static EAnnotation getContainingAnnotation(EObject object){
		// Only the direct container is checked, so an object nested deeper inside an extension
		// annotation's contents gives null. An uncontained object also gives null, through the
		// filter.
		final InternalEObject container = ((InternalEObject)object).eInternalContainer(); 
		if(extensionFilter.test(container)) {
			return (EAnnotation)container;
		}
		return null;
	}

	/**
	 * 指定されたEObjectにユーザ定義情報を付加する対象のモデル要素を返す。<br>
	 * @param object 対象のEObject
	 * @return 対象のユーザ定義情報を付加するEObject
	 */
	public static EObject getExtendedElement(EObject object) {
		// Example: for an ExtraInfo held in an annotation on an EClass, the annotation is found as
		// its container and the EClass is returned.
		final EAnnotation container = getContainingAnnotation(object); 
		return container != null ? getAnnotatedObject(container) : null;
	}

	/**
	 * 指定されたユーザ定義情報を表す {@link EAnnotation} が付加された対象のモデル要素を返す。<br>
	 * ユーザ定義情報のEAnnotationでない場合はnullを返す。<br>
	 */
	public static EObject getAnnotatedObject(EAnnotation annotation) {
		// An annotation contained by an EModelElement describes that container. A free annotation
		// describes its first reference. A non-extension annotation, or one with neither, gives
		// null.
		if(extensionFilter.test(annotation)) {
			final EObject container = annotation.eContainer();
			if (EcorePackage.Literals.EMODEL_ELEMENT.isInstance(container)) {
				return container;
			}
			final EList<EObject> references = annotation.getReferences();
			if (!references.isEmpty()) {
				return references.get(0);
			}
		}
		return null;
	}
	
	/**
	 * 指定されたEObjectにひもづくユーザ定義情報のEAnnotationの<code>contents</code>の変更を
	 * EObjectの<code>contents</code>として扱うsyncronizedリストを返す。<br>
	 */
	public static EList<EObject> getContentsList(EObject object) {
		// A new view is built on each call. It stores only the owner and looks up the annotation
		// again on every access, so it follows an annotation created or removed later.
		return new AnnotationContentsList(object);
	}

	/**
	 * 対応するEAnnotationの中から指定された型にキャスト可能なEObjectを返す。<br>
	 * @return 見つかった場合そのEObject、もしくはnull 
	 */
	public static EObject findContent(EObject object, EClass type) {
		return findOrCreateContent(object, type, false);
	}

	/**
	 * 対応するEAnnotationの中から指定された型にキャスト可能なEObjectを返す。<br>
	 * @param create trueで見つからない場合に新規に作成する
	 * @return 見つかった場合そのEObject、createが偽の場合はnull 
	 */
	public static EObject findOrCreateContent(EObject object, EClass type, boolean create) {
		// Returns the first content, in list order, that is an instance of type. With create, the
		// new object is added through the view, which first creates and attaches the extension
		// annotation if the element has none.
		final EList<EObject> contents = getContentsList(object);
		for (final EObject content : contents) {
			if (type.isInstance(content)) {
				return content;
			}
		}
		if(create) {
			final EObject content = EcoreUtil.create(type);
			contents.add(content);
			return content;
		}
		return null;
	}

	/**
	 * このアダプタが設定されたEAnnotationを返す。<br>
	 */
	public EAnnotation getAnnotation() {
		return annotation;
	}

	/* (非 Javadoc)
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification msg) {
		super.notifyChanged(msg);
		// The adapter is also attached to the referenced object, so that object's notifications
		// arrive here too and are ignored.
		if(msg.getNotifier() != annotation) {
			return;
		}
		if(msg.getFeature () == EcorePackage.Literals.EANNOTATION__REFERENCES) {
			// reference が既に設定されている場合は想定外
			if (annotation.getReferences().size() > 1 || annotation.eContainer() != null) {
				throw new IllegalStateException("Already attached");
			}
			switch (msg.getEventType()) {
			case Notification.ADD:
				final EObject added = (EObject) msg.getNewValue();
				// Attaching this adapter to the referenced object is what lets findAdapter, and so
				// getOrCreateExtensionAnnotation, reach the annotation from that object. A removed
				// reference is detached again.
				added.eAdapters().add(this);
				break;
			case Notification.REMOVE:
				final EObject removed = (EObject) msg.getOldValue();
				removed.eAdapters().remove(this);
				break;
			}
		}
		else if(msg.getFeature () == EcorePackage.Literals.EANNOTATION__CONTENTS) {
			// 変更を通知
			final EObject container = getAnnotatedObject(annotation);
			if (container != null) {
				// Viewer notifications are fired against the described element, so viewers showing
				// it refresh its children. Nothing is fired, and nothing is adapted, while the
				// annotation describes no element.
				fireViewerChange(msg, container);
				// Only added contents are adapted, so that their item providers exist. Removals
				// and moves need no adapting.
				switch (msg.getEventType()) {
					case Notification.ADD: {
						adaptContent(msg.getNewValue());
						break;
					}
					case Notification.ADD_MANY: {
						@SuppressWarnings("unchecked")
						final Collection<EObject> added = (Collection<EObject>) msg.getNewValue();
						added.forEach(this::adaptContent);
						break;
					}
				}
			}
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#setTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	@Override
	public void setTarget(Notifier newTarget) {
		// The annotation is never recorded as target, so for a free annotation the target stays
		// the referenced object.
		if(newTarget != annotation) {
			super.setTarget(newTarget);
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.emf.common.notify.impl.AdapterImpl#unsetTarget(org.eclipse.emf.common.notify.Notifier)
	 */
	@Override
	public void unsetTarget(Notifier oldTarget) {
		// Mirrors setTarget: removing the adapter from the annotation leaves the recorded target
		// untouched.
		if(oldTarget != annotation) {
			super.unsetTarget(oldTarget);
		}
	}

	/**
	 * モデル変更を通知する。<br>
	 * @param msg モデル上の通知
	 * @param object モデル要素
	 */
	protected void fireViewerChange(Notification msg, EObject object) {
		// The item provider adapted for the element is preferred as the notifier. When it is not
		// an IChangeNotifier the factory itself is used, and if neither is, nothing is fired.
		// Without an AdapterFactoryEditingDomain there is no factory and the call does nothing.
		final AdapterFactory factory = getAdapterFactory(object);
		if (factory != null) {
			Adapter adapter = factory.adapt(object, IEditingDomainItemProvider.class);
			final IChangeNotifier notifier;
			if (adapter instanceof IChangeNotifier) {
				notifier = (IChangeNotifier) adapter;
			} else if (factory instanceof IChangeNotifier) {
				notifier = (IChangeNotifier) factory;
			} else {
				return;
			}
			notifier.fireNotifyChanged(new ViewerNotification(msg, object));
		}
	}

	/**
	 * 対応するEAnnotationを返す。まだない場合はcreateがtrueなら生成して返す。
	 */
	static EAnnotation getOrCreateExtensionAnnotation(EObject eobj, boolean create) {
		// An EModelElement keeps the annotation in its own eAnnotations, and the first matching
		// one wins. Other objects find it through the adapter attached to them.
		if (EcorePackage.Literals.EMODEL_ELEMENT.isInstance(eobj)) {
			@SuppressWarnings("unchecked")
			final List<EAnnotation> annotations = (List<EAnnotation>) eobj.eGet(EcorePackage.Literals.EMODEL_ELEMENT__EANNOTATIONS);
			for(EAnnotation annotation: annotations) {
				if(extensionFilter.test(annotation)) {
					return annotation;
				}
			}
			if(create) {
				EAnnotation annotation = createExtensionAnnotation();
				annotations.add(annotation);
				return annotation;
			}
		}
		// EModelElement以外は参照でひもづけ、リソース直下に置く
		else {
			final ExtensionAnnotationAdapter adapter = findAdapter(eobj);
			if (adapter != null) {
				return adapter.getAnnotation();
			}
			else if (create) {
				// The adapter exists before the reference is added, so the ADD notification
				// attaches it to eobj. An object not yet in a resource gets an annotation that is
				// referenced but contained nowhere.
				final EAnnotation annotation = createExtensionAnnotation();
				annotation.getReferences().add(eobj);
				if (eobj.eResource() != null) {
					eobj.eResource().getContents().add(annotation);
				}
				return annotation;
			}
		}
		// Reached when create is false and no annotation exists.
		return null;
	}
	
	private static EAnnotation createExtensionAnnotation() {
		final EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
		annotation.setSource("http://dalvavo.net/model/1.0.0/Extension");
		// The adapter is created here so it observes the annotation from the start, including the
		// first reference the caller adds.
		new ExtensionAnnotationAdapter(annotation);
		return annotation;
	}

	
	/**
	 * Asking the factory for an IEditingDomainItemProvider creates and attaches the item provider.
	 * The returned adapter itself is not needed.
	 */
	private void adaptContent(Object content) {
		final AdapterFactory factory = getAdapterFactory(content);
		if (factory != null) {
			factory.adapt(content, IEditingDomainItemProvider.class);
		}
	}

	private AdapterFactory getAdapterFactory(Object object) {
		// Resolves the factory through the object's editing domain. The result is null unless that
		// domain is an AdapterFactoryEditingDomain.
		final EditingDomain domain = AdapterFactoryEditingDomain.getEditingDomainFor(object);
		if (domain instanceof AdapterFactoryEditingDomain) {
			final AdapterFactoryEditingDomain factoryDomain = (AdapterFactoryEditingDomain) domain;
			return factoryDomain.getAdapterFactory();
		}
		return null;
	}

	/**
	 * Reads go to the current annotation's contents, or to an empty list when none exists, so
	 * reading never creates an annotation. Adds, inserts, moves and basicList create it on demand.
	 */
	static class AnnotationContentsList extends DelegatingEList<EObject> {

		private static final long serialVersionUID = 1L;

		private final EObject owner;

		private AnnotationContentsList(EObject owner) {
			this.owner = owner;
		}

		@Override
		public void move(int index, EObject object) {
			moveContent(index, object);
		}

		public void moveContent(int targetIndex, EObject object) {
			getOrCreateContents().move(targetIndex, object);
		}

		protected EList<EObject> getOrCreateContents() {
			// create is true here, so an annotation always exists afterwards and getContents is
			// called on a non-null value.
			return getOrCreateExtensionAnnotation(owner, true).getContents();
		}

		@Override
		@SuppressWarnings("unchecked")
		protected List<EObject> delegateList() {
			return getAnnotationContents();
		}

		protected EList<EObject> getAnnotationContents() {
			final EAnnotation extension = getOrCreateExtensionAnnotation(owner, false);
			if (extension != null) {
				return extension.getContents();
			}
			// Returned for elements without an annotation, so size, get and iteration see an empty
			// list.
			return ECollections.emptyEList();
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void delegateAdd(EObject object) {
			addToContents(object);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void delegateAdd(int index, EObject object) {
			insertContent(index, object);
		}

		protected void insertContent(int index, EObject object) {
			getOrCreateContents().add(index, object);

		}

		protected void addToContents(EObject object) {
			getOrCreateContents().add(object);

		}

		@Override
		protected EObject delegateMove(int targetIndex, int sourceIndex) {
			return moveEntry(targetIndex, sourceIndex);
		}

		protected EObject moveEntry(int targetIndex, int sourceIndex) {
			return getOrCreateContents().move(targetIndex, sourceIndex);
		}

		@Override
		protected void delegateClear() {
			// Clearing uses the read path, so clearing an element without an annotation does not
			// create one.
			final EList<EObject> contents = getAnnotationContents();
			if (!contents.isEmpty()) {
				contents.clear();
			}
		}


		@Override
		protected List<EObject> delegateBasicList() {
			return ((InternalEList<EObject>)getOrCreateContents()).basicList();
		}
		
		
	}
}
