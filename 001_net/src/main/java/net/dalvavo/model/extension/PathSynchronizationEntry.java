/*
 * Synchronization entry that adds source and target FeaturePath values to the inherited names and
 * label, with one validation per path reporting through a DiagnosticChain and returning a boolean.
 */
package net.dalvavo.model.extension;

import java.util.Map;

import net.dalvavo.emf.common.auxiliary.FeaturePath;

import org.eclipse.emf.common.util.DiagnosticChain;

public interface PathSynchronizationEntry extends SynchronizationEntry {

	FeaturePath getSourcePath();

	void setSourcePath(FeaturePath value);

	FeaturePath getTargetPath();

	void setTargetPath(FeaturePath value);

	boolean validateSourcePath(DiagnosticChain diagnosticChain, Map<Object, Object> context);

	boolean validateTargetPath(DiagnosticChain diagnosticChain, Map<Object, Object> context);
	
}
