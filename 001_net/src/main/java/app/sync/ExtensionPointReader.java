/*
 * Base for readers of one extension point. EMF's RegistryReader walks the registry and calls
 * readElement for each configuration element, which passes only added elements on to the
 * subclass's processElement. Subclasses report problems through the report helpers, which prefix
 * the message with the contributing plug-in and extension point and log it to the EMF plug-in log.
 */
package app.sync;

import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.plugin.RegistryReader;

/**
 * Reads the elements of one extension point through EMF's registry reader and hands each to
 * {@link #processElement}; problems go to the plug-in log.
 */
abstract class ExtensionPointReader extends RegistryReader {
    /**
     * Used as the plug-in id of every status this reader logs.
     */
    private final String namespace;

    protected ExtensionPointReader(IExtensionRegistry registry, String namespace, String extensionPointName) {
        super(registry, namespace, extensionPointName);
        this.namespace = namespace;
    }

    /**
     * @return the rules read so far
     */
    protected abstract SynchronizationRule.RuleFinder.FinderRegistry getRuleMap();

    protected abstract void processElement(IConfigurationElement element);

    @Override
    protected boolean readElement(IConfigurationElement element, boolean add) {
        // Removed elements are skipped; returning true in both cases tells the registry reader
        // that the element was recognised.
        if (add) {
            processElement(element);
        }
        return true;
    }

    protected void reportMissingAttribute(IConfigurationElement element, String attribute) {
        logMissingAttribute(element, attribute);
    }

    protected void reportError(IConfigurationElement element, String message, Throwable ex) {
        report(IStatus.ERROR, element, message, ex);
    }

    protected void reportWarning(IConfigurationElement element, String message, Throwable ex) {
        report(IStatus.WARNING, element, message, ex);
    }

    private void report(int severity, IConfigurationElement element, String message, Throwable ex) {
        // Example: contributor x and extension point p with message m give "Plugin x, extension p:
        // m".
        String text = "Plugin " + element.getDeclaringExtension().getContributor().getName() + ", extension "
                + element.getDeclaringExtension().getExtensionPointUniqueIdentifier() + ": " + message;
        EcorePlugin.INSTANCE.log(new Status(severity, namespace, text, ex));
    }
}
