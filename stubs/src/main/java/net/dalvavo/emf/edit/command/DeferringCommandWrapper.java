/*
 * Stand-in for the maker's library class DeferringCommandWrapper: a command wrapper that creates
 * the wrapped command only when it is executed, so that it sees the model's state at that time.
 */
package net.dalvavo.emf.edit.command;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandWrapper;

public abstract class DeferringCommandWrapper extends CommandWrapper {

	public DeferringCommandWrapper(String label, String description) {
		super(label, description);
	}

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public void execute() {
		command = createCommand();
		if (command.canExecute()) {
			command.execute();
		}
	}

	@Override
	protected abstract Command createCommand();
}
