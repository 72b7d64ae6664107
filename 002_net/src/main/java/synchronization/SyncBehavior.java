package synchronization;

import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.regex.Pattern;

import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * {@code SyncBehavior} is an interface which provides synchronization behavior.
 *
 */
public interface SyncBehavior {

  public void forEachBehavior(Synchronization sync, Consumer<SyncBehavior> consumer);

  public void apply(Synchronization sync);

  public boolean isApplicable(Synchronization sync);

  public void reset();

  public boolean matches(EObject modelOwner, EObject valueOwner);

  public Command createCommand(EditingDomain domain, Map<Object, Object> context);

  /**
   * To search all synchronization rules, which is associated with the resourceSet parameter,
   *
   * @param adapterFactory
   * @param resourceSet
   * @param modelOwner  an owner of model side
   * @param valueOwner an owner of property side
   * @return unmodifiable list if found
   * 
   */
  public static EList<SynchronizationRule> findRules(AdapterFactory adapterFactory, ResourceSet resourceSet,
      EObject modelOwner, EObject valueOwner) {
    // Rules of the default registry only.
    return SyncBehavior.findRulesOfKind(SynchronizationRule.RuleFinder.FinderRegistry.INSTANCE, adapterFactory, resourceSet, modelOwner, valueOwner);
  }

  /**
   * To search all synchronization rules, which is associated with the resourceSet
   * and synchronization kind parameters, to use factory.
   *
   * @param registry
   * @param adapterFactory
   * @param resourceSet
   * @param owner
   * @param value
   * @return unmodifiable list if found
   * 
   */
  public static EList<SynchronizationRule> findRulesOfKind(SynchronizationRule.RuleFinder.FinderRegistry registry, AdapterFactory adapterFactory, ResourceSet resourceSet, EObject owner,
      EObject value) {
    // FastCompare tests membership by identity, not equals.
    BasicEList<SynchronizationRule> result = new BasicEList.FastCompare<>();
    for (URI uri: registry.getUris()) {
      SynchronizationRule.RuleFinder.PatternMatcher matcher = registry.findPatternMatcher(uri);
      // A spec whose package pattern rejects the value skips the rule before its resource is
      // loaded; without a spec the rule is always loaded and checked.
      if (matcher != null && !SyncBehavior.matchesPackage(matcher, value)) {
        continue;
      }

      // true loads the rule's resource on demand.
      EObject rule = resourceSet.getEObject(uri, true);
      if (rule instanceof SynchronizationRule && SyncBehavior.matchesRule(adapterFactory, (SynchronizationRule) rule, owner, value)) {
        result.add((SynchronizationRule) rule);
      }
    }

    // Callers always get a read-only list: the shared empty list, or an unmodifiable view.
    if (result.isEmpty()) {
      return ECollections.emptyEList();
    } else {
      return ECollections.unmodifiableEList(result);
    }
  }

  /**
   * Checks whether the namespace URI of the value's package matches the pattern of 'spec'.
   *
   */
  public static boolean matchesPackage(SynchronizationRule.RuleFinder.PatternMatcher spec, EObject value) {
    // True when there is no pattern or no package. A null nsURI is tested as "". matches() needs
    // the whole URI to fit, e.g. pattern "a.*" accepts "abc" but not "xabc".
    Pattern pattern = spec.getPattern();
    EPackage valuePackage = value.eClass().getEPackage();
    if (pattern != null && valuePackage != null) {
      return pattern.matcher(Objects.toString(valuePackage.getNsURI(), "")).matches();
    } else {
      return true;
    }
  }

  public static boolean matchesRule(AdapterFactory adapterFactory, SynchronizationRule rule, EObject modelOwner, EObject valueOwner) {
    Object adapter = adapterFactory.adapt(rule, SyncBehavior.class);

    // A rule whose adapter is not a SyncBehavior never matches.
    if (adapter instanceof SyncBehavior) {
      return ((SyncBehavior) adapter).matches(modelOwner, valueOwner);
    }

    return false;
  }

}
