/*
 * The start: does the host tool's part for the extension model plug-ins, with plain EMF running
 * standalone. It registers the packages and resource factories, makes a transactional editing
 * domain with the plug-ins' adapter factories, synchronization manager and extension remover,
 * then loads the model file it is given, extends its first element, lists each element with its
 * extension data, validates the model and saves it back.
 */
package net.dalvavo.model.extension.example;

import java.io.IOException;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtensionRemover;
import net.dalvavo.model.extension.provider.ExtensionItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.eclipse.uml2.uml.UMLPackage;

import app.sync.ExtensionResourceFactory;
import app.sync.ExtensionResourceFactory2;
import synchronization.SetDefinitionCommand;
import synchronization.SynchronizationAdapterFactory;
import synchronization.SynchronizationManager;

public final class Start {

	private Start() {
	}

	public static void main(String[] args) throws IOException {
		if (args.length != 1) {
			System.err.println("Usage: Start MODEL_FILE");
			System.exit(2);
		}
		// What the host's plug-in registry does from the plug-ins' plugin.xml.
		EPackage.Registry.INSTANCE.put(ExtensionPackage.NS_URI, ExtensionPackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(EcorePackage.eNS_URI, EcorePackage.eINSTANCE);
		EPackage.Registry.INSTANCE.put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(Resource.Factory.Registry.DEFAULT_EXTENSION, new ExtensionResourceFactory2());
		Resource.Factory.Registry.INSTANCE.getProtocolToFactoryMap().put("rule", new ExtensionResourceFactory());

		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new AdapterFactory[] {
				new ExtensionItemProviderAdapterFactory(), new SynchronizationAdapterFactory(),
				new ReflectiveItemProviderAdapterFactory() });
		TransactionalEditingDomain domain = new TransactionalEditingDomainImpl(adapterFactory);
		domain.addResourceSetListener(new SynchronizationManager());
		domain.addResourceSetListener(new ExtensionRemover());

		Resource resource = domain.getResourceSet().getResource(URI.createFileURI(args[0]), true);
		EObject first = resource.getContents().get(0);
		domain.getCommandStack().execute(new SetDefinitionCommand(domain, first, "Extended by the example"));

		System.out.println("Elements and their extension data:");
		resource.getAllContents().forEachRemaining(object -> {
			IItemLabelProvider labels = (IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class);
			String indent = object.eClass().getEPackage() == ExtensionPackage.eINSTANCE ? "    " : "  ";
			System.out.println(indent + labels.getText(object));
		});

		System.out.println("Diagnostics:");
		for (EObject root : resource.getContents()) {
			print(Diagnostician.INSTANCE.validate(root), "  ");
		}

		resource.save(null);
		System.out.println("Saved " + resource.getURI().toFileString());
	}

	private static void print(Diagnostic diagnostic, String indent) {
		System.out.println(indent + diagnostic.getMessage());
		for (Diagnostic child : diagnostic.getChildren()) {
			print(child, indent + "  ");
		}
	}
}
