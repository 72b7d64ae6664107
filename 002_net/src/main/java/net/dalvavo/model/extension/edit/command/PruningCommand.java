/*
 * Builds the removal of a Prunable owner in createCommand, deciding what to remove from the
 * owner's state at that point. The owner is removed only when the domain reports it controllable
 * and the owner reports itself empty. If it is held as the value of a map entry, the whole entry
 * is removed instead. Otherwise an identity command that changes nothing stands in.
 */
package net.dalvavo.model.extension.edit.command;

import java.util.Map;

import net.dalvavo.emf.edit.command.DeferringCommandWrapper;
import net.dalvavo.model.extension.Prunable;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.IdentityCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

public class PruningCommand extends DeferringCommandWrapper {

	protected EditingDomain domain;

	protected Prunable owner;

	public PruningCommand(EditingDomain domain, Prunable owner) {
		super("Pruning Command", "Prune owner if it is empty");
		this.domain = domain;
		this.owner = owner;
	}

	protected Command createCommand() {
		if (domain.isControllable(owner) && owner.isEmpty()) {
			return RemoveCommand.create(domain, getPruningObject(owner));
		}
		return IdentityCommand.INSTANCE;
	}

	/**
	 * Walks up one level only when the object is contained through a Map.Entry class and that
	 * container is itself held by a feature typed Map.Entry. Removing the container then drops the
	 * key along with its empty value. Any other object is returned unchanged.
	 */
	protected EObject getPruningObject(EObject object) {
		if (object.eContainmentFeature().getEContainingClass()
			.getInstanceClass() == Map.Entry.class) {
			EObject container = object.eContainer();
			if (container.eContainmentFeature().getEType().getInstanceClass() == Map.Entry.class) {
				return container;
			}
		}
		return object;
	}

}
