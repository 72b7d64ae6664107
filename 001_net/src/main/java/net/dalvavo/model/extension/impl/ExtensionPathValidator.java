/*
 * Checks that a path synchronization entry's source path and target path resolve to valid feature
 * paths, and reports each failure as an ERROR diagnostic. Both validators share isValidPath, which
 * resolves the path through FeaturePathResolver and treats an IllegalArgumentException from
 * resolution as an invalid path. The class is package-private and has only static methods, each
 * called with the entry, an optional diagnostic chain and the validation context.
 */
package net.dalvavo.model.extension.impl;

import app.sync.ExtensionValidator;
import core.FeaturePathResolver;

import java.util.Map;

import net.dalvavo.emf.common.auxiliary.FeaturePath;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.EObjectValidator;

class ExtensionPathValidator {

    public static boolean validateSourcePath(PathSynchronizationEntryImpl pathSynchronizationEntryImpl,
            DiagnosticChain diagnostics, Map<Object, Object> context) {

        FeaturePath sourcePath = pathSynchronizationEntryImpl.getSourcePath();
        if (!isValidPath(sourcePath)) {
            // With a null chain the failure is only returned as false and nothing is recorded.
            if (diagnostics != null) {
                // The message is EMF's generic invariant text filled with the method name and the
                // entry's label, and the entry is attached as the diagnostic's data.
                diagnostics.add
                    (new BasicDiagnostic(Diagnostic.ERROR,
                                ExtensionValidator.DIAGNOSTIC_SOURCE,
                                ExtensionValidator.PATH_SYNCHRONIZATION_ENTRY__VALIDATE_SOURCE_PATH,
                                EcorePlugin.INSTANCE.getString("_UI_GenericInvariant_diagnostic", new Object[] { "validateSourcePath", EObjectValidator.getObjectLabel(pathSynchronizationEntryImpl, context) }),
                                new Object [] { pathSynchronizationEntryImpl }));
            }
            return false;
        }
        return true;
    }

    public static boolean validateTargetPath(PathSynchronizationEntryImpl pathSynchronizationEntryImpl,
            DiagnosticChain diagnostics, Map<Object, Object> context) {

        FeaturePath targetPath = pathSynchronizationEntryImpl.getTargetPath();
        // Same check as validateSourcePath, applied to the target path and reported under the
        // target-path code.
        if (!isValidPath(targetPath)) {
            if (diagnostics != null) {
                diagnostics.add
                    (new BasicDiagnostic(Diagnostic.ERROR,
                                ExtensionValidator.DIAGNOSTIC_SOURCE,
                                ExtensionValidator.PATH_SYNCHRONIZATION_ENTRY__VALIDATE_TARGET_PATH,
                                EcorePlugin.INSTANCE.getString("_UI_GenericInvariant_diagnostic", new Object[] { "validateTargetPath", EObjectValidator.getObjectLabel(pathSynchronizationEntryImpl, context) }),
                                new Object [] { pathSynchronizationEntryImpl }));
            }
            return false;
        }
        return true;
    }

    static boolean isValidPath(FeaturePath path) {
        try {
            // A path counts as valid only when resolution returns normally and the resolved result
            // does not report itself invalid.
            return !FeaturePathResolver.resolve(path).isInvalid(false);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
