/*
 * Builds a command that removes a Prunable once it holds nothing. resolvePruneTarget chooses
 * whether the object itself or its enclosing map entry is removed.
 */
package synchronization;

import java.util.Map;

import net.dalvavo.emf.edit.command.DeferringCommandWrapper;
import net.dalvavo.model.extension.Prunable;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * {@code PruneCommand} is a {@code DeferringCommandWrapper} to prune the owner if it is empty.
 *
 */
public class PruneCommand extends DeferringCommandWrapper {
  
  protected EditingDomain editingDomain;
  protected Prunable prunable;

  public PruneCommand(EditingDomain editingDomain, Prunable prunable) {
    super("Pruning Command", "Prune owner if it is empty");

    this.editingDomain = editingDomain;
    this.prunable = prunable;
  }

  protected Command createCommand() {
    // If the object cannot be controlled in this domain, or still has content, a no-op
    // IdentityCommand is returned instead of a removal.
    if (this.editingDomain.isControllable(this.prunable) && prunable.isEmpty()) {
      return RemoveCommand.create(this.editingDomain, this.resolvePruneTarget(this.prunable));
    }

    return IdentityCommand.INSTANCE;
  }

  protected EObject resolvePruneTarget(EObject instance) {
    // A value held inside a map entry is removed together with its entry. If the containing class
    // is a Map.Entry and that entry is itself contained as a Map.Entry, the entry becomes the
    // target, so no key is left without a value.
    if (instance.eContainmentFeature().getEContainingClass().getInstanceClass() == Map.Entry.class) {
      EObject parent = instance.eContainer();
      if (parent.eContainmentFeature().getEType().getInstanceClass() == Map.Entry.class) {
        instance = parent;
      }
    }

    return instance;
  }

}
