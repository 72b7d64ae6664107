/*
 * Extra data attached to an owner object: a definition string, hyperlinks, synchronizations, mini
 * icons and aliases keyed by EAttribute, with a content check reporting through a DiagnosticChain.
 */
package net.dalvavo.model.extension;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public interface ExtraInfo extends Prunable {

	EObject getOwner();

	void setOwner(EObject value);

	String getDefinition();

	void setDefinition(String value);

	EList<Hyperlink> getHyperlinks();

	EList<Synchronization> getSynchronizations();

	EList<MiniIcon> getMiniIcons();

	EMap<EAttribute, Alias> getAliases();

	boolean validateContent(DiagnosticChain diagnosticChain, Map<Object, Object> context);

	/**
	 * Not a model operation: ExtensionPackage lists only validateContent for ExtraInfo.
	 */
	Collection<?> getChildrenExcludedFromCopy();

}
