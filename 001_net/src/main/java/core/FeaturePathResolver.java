package core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EventObject;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.dalvavo.emf.common.auxiliary.FeaturePath;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.ecore.util.ECrossReferenceAdapter;
import org.eclipse.emf.edit.provider.IDisposable;

/**
 * A feature path resolved against the package registry. Each step of the path is the URI of a
 * structural feature (nsURI#//Class/feature); a step that names no feature, or that cannot be
 * reached from the previous reference's type, makes the path invalid. The resolved path reads the
 * value at its end from a source element and tells subscribers when a feature on it changes.
 */
public class FeaturePathResolver {

	private final List<PathFeature> features = new ArrayList<>();

	private boolean invalid;

	private FeaturePathResolver() {
	}

	/** Resolves the path; a missing path is an illegal argument. */
	public static FeaturePathResolver resolve(FeaturePath path) {
		if (path == null) {
			throw new IllegalArgumentException("path");
		}
		FeaturePathResolver resolved = new FeaturePathResolver();
		EClassifier previousType = null;
		for (String step : path.getValues()) {
			EStructuralFeature feature = findFeature(step);
			if (feature == null || (previousType != null && !reachable(previousType, feature.getEContainingClass()))) {
				resolved.invalid = true;
				return resolved;
			}
			resolved.features.add(new PathFeature(feature));
			previousType = (feature instanceof EReference) ? feature.getEType() : null;
			if (previousType == null) {
				previousType = feature.getEType();
			}
		}
		return resolved;
	}

	private static EStructuralFeature findFeature(String step) {
		URI uri = URI.createURI(step);
		EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(uri.trimFragment().toString());
		String fragment = uri.fragment();
		if (ePackage == null || fragment == null || !fragment.startsWith("//")) {
			return null;
		}
		String[] names = fragment.substring(2).split("/");
		EClassifier eClass = (names.length == 2) ? ePackage.getEClassifier(names[0]) : null;
		return (eClass instanceof EClass) ? ((EClass) eClass).getEStructuralFeature(names[1]) : null;
	}

	private static boolean reachable(EClassifier type, EClass owner) {
		return (type instanceof EClass) && (owner.isSuperTypeOf((EClass) type) || ((EClass) type).isSuperTypeOf(owner));
	}

	/** True when a step does not resolve, or when the path is empty and empty paths are not allowed. */
	public boolean isInvalid(boolean allowEmpty) {
		return invalid || (features.isEmpty() && !allowEmpty);
	}

	/** True when a step is many-valued; the last step is not counted when ignoreLast is set. */
	public boolean isMany(boolean ignoreLast) {
		int count = ignoreLast ? features.size() - 1 : features.size();
		for (int i = 0; i < count; i++) {
			if (features.get(i).getEFeature().isMany()) {
				return true;
			}
		}
		return false;
	}

	public PathFeature getRootFeature() {
		return features.isEmpty() ? null : features.get(0);
	}

	public PathFeature getLastFeature() {
		return features.isEmpty() ? null : features.get(features.size() - 1);
	}

	/**
	 * Returns the object that holds the given step, following the steps before it from the source;
	 * null when the way breaks off. A many-valued reference on the way is an illegal state.
	 */
	public Object navigate(EObject source, PathFeature end) {
		Object current = source;
		for (PathFeature feature : features) {
			if (feature == end) {
				return current;
			}
			if (!feature.getType().isInstance(current)) {
				return null;
			}
			current = ((EObject) current).eGet(feature.getEFeature());
			if (current instanceof List) {
				throw new IllegalStateException("The feature '" + feature + "' is many.");
			}
		}
		return null;
	}

	/** The value at the end of the path from the source, or null when the way breaks off. */
	public Object read(EObject source) {
		PathFeature last = getLastFeature();
		Object owner = (last == null) ? null : navigate(source, last);
		return last.getType().isInstance(owner) ? ((EObject) owner).eGet(last.getEFeature()) : null;
	}

	/**
	 * Tells the listener of each change of a feature on this path within the resource set of the
	 * context; the event names the source objects whose path leads to the changed object. Null
	 * when the context lies in no resource set.
	 */
	public IDisposable subscribe(Notifier context, PathChangeListener listener) {
		Resource resource = (context instanceof EObject) ? ((EObject) context).eResource() : null;
		ResourceSet resourceSet = (resource == null) ? null : resource.getResourceSet();
		if (resourceSet == null) {
			return null;
		}
		ECrossReferenceAdapter found = ECrossReferenceAdapter.getCrossReferenceAdapter(resourceSet);
		if (found == null) {
			// One cross-referencer serves every path on the resource set; it stays after this
			// subscription ends.
			found = new ECrossReferenceAdapter();
			resourceSet.eAdapters().add(found);
		}
		ECrossReferenceAdapter references = found;
		EContentAdapter watcher = new EContentAdapter() {
			@Override
			public void notifyChanged(Notification notification) {
				super.notifyChanged(notification);
				if (notification.isTouch() || !(notification.getNotifier() instanceof EObject)) {
					return;
				}
				Set<EObject> objects = new LinkedHashSet<>();
				for (int i = 0; i < features.size(); i++) {
					if (features.get(i).getEFeature() == notification.getFeature()) {
						objects.addAll(sourcesOf(references, (EObject) notification.getNotifier(), i));
					}
				}
				if (!objects.isEmpty()) {
					listener.pathChanged(new PathChangeEvent(FeaturePathResolver.this, new ArrayList<>(objects)));
				}
			}
		};
		resourceSet.eAdapters().add(watcher);
		return () -> resourceSet.eAdapters().remove(watcher);
	}

	/** The objects from which the steps before the given one lead to the changed object. */
	private Set<EObject> sourcesOf(ECrossReferenceAdapter references, EObject changed, int step) {
		Set<EObject> objects = Collections.singleton(changed);
		for (int j = step - 1; j >= 0; j--) {
			EStructuralFeature feature = features.get(j).getEFeature();
			Set<EObject> previous = new LinkedHashSet<>();
			for (EObject object : objects) {
				if (object.eContainmentFeature() == feature) {
					previous.add(object.eContainer());
				}
				for (EStructuralFeature.Setting setting : references.getInverseReferences(object)) {
					if (setting.getEStructuralFeature() == feature) {
						previous.add(setting.getEObject());
					}
				}
			}
			objects = previous;
		}
		return objects;
	}

	@Override
	public String toString() {
		return invalid ? "<invalid path>" : features.toString();
	}

	/** One step of the path. */
	public static class PathFeature {

		private final EStructuralFeature feature;

		PathFeature(EStructuralFeature feature) {
			this.feature = feature;
		}

		public EStructuralFeature getEFeature() {
			return feature;
		}

		/** The class whose instances hold this step's feature. */
		public EClass getType() {
			return feature.getEContainingClass();
		}

		@Override
		public String toString() {
			return getType().getName() + "." + feature.getName();
		}
	}

	/** Listens to the changes on a path. */
	public interface PathChangeListener {
		void pathChanged(PathChangeEvent event);
	}

	/** The objects whose path changed. */
	public static class PathChangeEvent extends EventObject {

		private static final long serialVersionUID = 1L;

		private final transient List<EObject> objects;

		public PathChangeEvent(FeaturePathResolver source, List<EObject> objects) {
			super(source);
			this.objects = Collections.unmodifiableList(objects);
		}

		public List<EObject> getObjects() {
			return objects;
		}
	}
}
