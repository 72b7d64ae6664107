/*
 * Stand-in for EMF Transaction (the served 1.1.0 lacks members the project calls): a command that
 * records the changes its doExecute makes, so that it can undo and redo them.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

public abstract class RecordingCommand extends AbstractCommand {

	private final TransactionalEditingDomain domain;

	private ChangeDescription change;

	public RecordingCommand(TransactionalEditingDomain domain) {
		this.domain = domain;
	}

	protected abstract void doExecute();

	@Override
	protected boolean prepare() {
		return true;
	}

	@Override
	public void execute() {
		ChangeRecorder recorder = new ChangeRecorder(domain.getResourceSet());
		try {
			doExecute();
		} finally {
			change = recorder.endRecording();
			recorder.dispose();
		}
	}

	@Override
	public void undo() {
		change.applyAndReverse();
	}

	@Override
	public void redo() {
		change.applyAndReverse();
	}
}
