/*
 * Checks the two ways that emptied extension data is removed from a model. ExtensionRemover, as a
 * listener on a transactional domain, prunes extra info whose hyperlinks were all removed and
 * leaves partly emptied extra info alone. Its pruning is undone together with the change that
 * caused it. PruningCommand removes an alias only while the alias has no properties, and undo
 * brings back the same alias object.
 */
package net.dalvavo.model.extension.edit.command;

import static org.junit.Assert.*;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtensionAdapter;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionRemover;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.provider.ExtensionItemProviderAdapterFactory;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.junit.Test;

public class PruningTest {

	private static AdapterFactory factory() {
		return new ComposedAdapterFactory(new AdapterFactory[] {
				new ExtensionItemProviderAdapterFactory(), new EcoreItemProviderAdapterFactory() });
	}

	/**
	 * Puts one package with count unnamed classes into an XMI resource of the domain's resource
	 * set and returns the classes in order.
	 */
	private static EClass[] model(EditingDomain domain, int count) {
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("model.ecore"));
		domain.getResourceSet().getResources().add(resource);
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		resource.getContents().add(pkg);
		EClass[] classes = new EClass[count];
		for (int i = 0; i < count; i++) {
			classes[i] = EcoreFactory.eINSTANCE.createEClass();
			pkg.getEClassifiers().add(classes[i]);
		}
		return classes;
	}

	@Test
	public void removerPrunesOnlyEmptiedExtraInfo() {
		TransactionalEditingDomain domain = new TransactionalEditingDomainImpl(factory());
		// The remover listens to every transaction on this domain, so its pruning happens within
		// the commands below.
		domain.addResourceSetListener(new ExtensionRemover());
		EClass[] classes = model(domain, 2);
		EClass single = classes[0];
		EClass twice = classes[1];
		EObject instance = EcoreUtil.create(single);
		Resource resource = single.eResource();
		// Setup: instance joins the resource as a second root, single and instance get one
		// hyperlink each, and twice gets two.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				resource.getContents().add(instance);
				ExtraInfoUtil.findHyperlinks(instance, true).add(ExtensionFactory.INSTANCE.createHyperlink());
				ExtraInfoUtil.findHyperlinks(single, true).add(ExtensionFactory.INSTANCE.createHyperlink());
				ExtraInfoUtil.findHyperlinks(twice, true).add(ExtensionFactory.INSTANCE.createHyperlink());
				ExtraInfoUtil.findHyperlinks(twice, true).add(ExtensionFactory.INSTANCE.createHyperlink());
			}
		});
		// Empties the hyperlinks of single and instance but leaves one on twice, which is the
		// difference the remover must tell apart.
		domain.getCommandStack().execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				ExtraInfoUtil.findHyperlinks(single, true).remove(0);
				ExtraInfoUtil.findHyperlinks(instance, true).remove(0);
				ExtraInfoUtil.findHyperlinks(twice, true).remove(0);
				// An empty content added and taken out again in the same transaction.
				ExtraInfo stray = ExtensionFactory.INSTANCE.createExtraInfo();
				// twice must still keep its one hyperlink afterwards, so this stray must not lead
				// to twice's real extra info being pruned.
				ExtensionAdapter.getContents(twice).add(stray);
				EcoreUtil.remove(stray);
			}
		});
		assertNull(ExtraInfoUtil.findExtraInfo(single, false));
		// Pruning also leaves single with no annotations, so nothing of the extension data stays
		// on the class.
		assertTrue(single.getEAnnotations().isEmpty());
		assertEquals(1, ExtraInfoUtil.getHyperlinks(twice).size());
		assertNull(ExtraInfoUtil.findExtraInfo(instance, false));
		// The package and instance are still the only roots, so pruning instance's data left
		// nothing behind at the top level.
		assertEquals(2, resource.getContents().size());
		// One undo reverts the second command together with the pruning, so instance gets its
		// hyperlink back.
		domain.getCommandStack().undo();
		assertEquals(1, ExtraInfoUtil.getHyperlinks(instance).size());
	}

	@Test
	public void pruningCommandRemovesAnEmptyAliasUndoably() {
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(factory(), new BasicCommandStack());
		EClass owner = model(domain, 1)[0];
		// With true the alias is created empty, together with the owner's extra info, which is why
		// the lookup below can use false.
		Alias alias = ExtraInfoUtil.findAlias(owner, EcorePackage.Literals.ENAMED_ELEMENT__NAME, true);
		ExtraInfo info = ExtraInfoUtil.findExtraInfo(owner, false);
		// An alias without properties is pruned from the aliases map.
		domain.getCommandStack().execute(new PruningCommand(domain, alias));
		assertTrue(info.getAliases().isEmpty());
		domain.getCommandStack().undo();
		assertSame(alias, ExtraInfoUtil.findAlias(owner, EcorePackage.Literals.ENAMED_ELEMENT__NAME, false));

		// The property is put directly, outside any command, so the alias is no longer empty when
		// pruned again and stays in place.
		alias.getProperties().put("de", "Bestellung");
		domain.getCommandStack().execute(new PruningCommand(domain, alias));
		assertSame(alias, info.getAliases().get(EcorePackage.Literals.ENAMED_ELEMENT__NAME));
	}
}
