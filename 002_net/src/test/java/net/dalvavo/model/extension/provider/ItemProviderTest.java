/*
 * Builds a small Ecore package that carries each kind of extension object, then walks every
 * extension-package object in the resource. For each one it gets the item providers through the
 * composed adapter factory and checks the label, image, children, property descriptors and
 * child-creation texts. A text containing "_UI_" means a resource key was left unresolved. Two
 * final checks confirm that the extra info lists the hyperlink as a child and pin the rule's label
 * format.
 */
package net.dalvavo.model.extension.provider;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.Hyperlink;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.command.CreateChildCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.junit.Test;

public class ItemProviderTest {

	@Test
	public void everyModelClassHasAWorkingItemProvider() {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(new ExtensionItemProviderAdapterFactory());
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(factory, new BasicCommandStack());
		// The resource joins the domain's resource set so that the objects are reached through the
		// same domain that is later passed to getNewChildDescriptors.
		Resource resource = new XMIResourceImpl(URI.createURI("test.ecore"));
		domain.getResourceSet().getResources().add(resource);
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		EClass item = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		item.setName("Item");
		pkg.getEClassifiers().add(order);
		pkg.getEClassifiers().add(item);
		resource.getContents().add(pkg);

		Hyperlink link = ExtensionFactory.INSTANCE.createHyperlink();
		link.setTarget(item);
		ExtraInfoUtil.findHyperlinks(order, true).add(link);
		SynchronizationRule rule = ExtensionFactory.INSTANCE.createSynchronizationRule();
		rule.setName("copy");
		rule.getEntries().add(ExtensionFactory.INSTANCE.createPathSynchronizationEntry());
		// The rule is a root of the resource, so getAllContents visits it and its path entry, and
		// the synchronization can refer to it.
		resource.getContents().add(rule);
		Synchronization sync = ExtensionFactory.INSTANCE.createSynchronization();
		sync.setTarget(item);
		sync.setRule(rule);
		ExtraInfoUtil.findSynchronizations(order, true).add(sync);
		ExtraInfoUtil.findMiniIcons(order, true).add(ExtensionFactory.INSTANCE.createMiniIcon());
		ExtraInfoUtil.setAliasValue(order, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de", "Bestellung");
		ExtraInfoUtil.findPreferences(order, true).putString("color", "red");

		List<EObject> objects = new ArrayList<>();
		resource.getAllContents().forEachRemaining(o -> {
			if (o.eClass().getEPackage() == ExtensionPackage.eINSTANCE) {
				objects.add(o);
			}
		});
		// The count covers every extension-package object that getAllContents reaches, including
		// holders created by the find calls above. Adding or removing a setup step changes it.
		assertEquals(11, objects.size());
		for (EObject object : objects) {
			String name = object.eClass().getName();
			IItemLabelProvider label = (IItemLabelProvider) factory.adapt(object, IItemLabelProvider.class);
			assertNotNull(name, label);
			String text = label.getText(object);
			assertNotNull(name, text);
			// EMF returns a missing resource key as the key itself, and EMF.Edit's keys begin with
			// "_UI_", so this catches labels with no entry in the properties file.
			assertFalse(name + ": " + text, text.contains("_UI_"));
			assertNotNull(name, label.getImage(object));
			((ITreeItemContentProvider) factory.adapt(object, ITreeItemContentProvider.class)).getChildren(object);
			IItemPropertySource properties = (IItemPropertySource) factory.adapt(object, IItemPropertySource.class);
			properties.getPropertyDescriptors(object).forEach(d -> {
				assertFalse(name, d.getDisplayName(object).contains("_UI_"));
				assertFalse(name, d.getDescription(object).contains("_UI_"));
			});
			IEditingDomainItemProvider editing = (IEditingDomainItemProvider) factory.adapt(object, IEditingDomainItemProvider.class);
			for (Object child : editing.getNewChildDescriptors(object, domain, null)) {
				CommandParameter parameter = (CommandParameter) child;
				// The cast assumes that each item provider also implements
				// CreateChildCommand.Helper, as EMF's ItemProviderAdapter does.
				String childText = ((CreateChildCommand.Helper) editing).getCreateChildText(object, parameter.getFeature(), parameter.getValue(), null);
				assertFalse(name + ": " + childText, childText.contains("_UI_"));
			}
		}
		ITreeItemContentProvider infoTree = (ITreeItemContentProvider) factory.adapt(ExtraInfoUtil.getExtraInfo(order), ITreeItemContentProvider.class);
		assertTrue(infoTree.getChildren(ExtraInfoUtil.getExtraInfo(order)).contains(link));
		// The label is the class's display name followed by the rule's name, which here is "copy".
		assertEquals("Synchronization Rule copy", ((IItemLabelProvider) factory.adapt(rule, IItemLabelProvider.class)).getText(rule));
	}
}
