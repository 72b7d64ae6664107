/*
 * Ties an owner to a target object under a SynchronizationRule, within an ExtraInfo; the reverse
 * synchronization can only be read, and validateSynchronization reports problems to a
 * DiagnosticChain.
 */
package net.dalvavo.model.extension;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;

public interface Synchronization extends EObject {

	ExtraInfo getExtraInfo();

	void setExtraInfo(ExtraInfo value);

	EObject getOwner();

	void setOwner(EObject value);

	EObject getTarget();

	void setTarget(EObject value);

	SynchronizationRule getRule();

	void setRule(SynchronizationRule value);

	Synchronization getReverse();

	boolean validateSynchronization(DiagnosticChain diagnosticChain, Map<Object, Object> context);

}
