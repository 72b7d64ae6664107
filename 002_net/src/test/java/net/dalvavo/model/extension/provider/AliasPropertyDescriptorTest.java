/*
 * Checks that an alias descriptor wrapped around the name attribute's descriptor shows and edits
 * the German alias of a class, not its name. The class sits in a resource of a transactional
 * domain's resource set. The undo below shows that the descriptor's set goes through that domain's
 * command stack.
 */
package net.dalvavo.model.extension.provider;

import static org.junit.Assert.*;

import net.dalvavo.emf.edit.provider.Variant;
import net.dalvavo.model.extension.ExtraInfoUtil;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.provider.EcoreItemProviderAdapterFactory;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.junit.Test;

public class AliasPropertyDescriptorTest {

	@Test
	public void aliasDescriptorBesideTheAttributesReadsAndSetsTheAlias() {
		ComposedAdapterFactory factory = new ComposedAdapterFactory(new AdapterFactory[] {
				new ExtensionItemProviderAdapterFactory(), new EcoreItemProviderAdapterFactory() });
		TransactionalEditingDomain domain = new TransactionalEditingDomainImpl(factory);
		XMIResourceImpl resource = new XMIResourceImpl(URI.createURI("model.ecore"));
		domain.getResourceSet().getResources().add(resource);
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		resource.getContents().add(order);

		// The name descriptor comes from the composed factory, which supplies the Ecore item
		// provider for the class.
		IItemPropertySource source = (IItemPropertySource) factory.adapt(order, IItemPropertySource.class);
		IItemPropertyDescriptor name = source.getPropertyDescriptor(order, EcorePackage.Literals.ENAMED_ELEMENT__NAME);
		// The host hands in the variant: here the German alias.
		Variant german = new Variant() {
			@Override
			public String getKey() {
				return "de";
			}

			@Override
			public Object wrapPropertyID(Object propertyID) {
				return propertyID + "@de";
			}
		};
		// The wrapped name descriptor supplies the base id, and the variant supplies the key de
		// and the id suffix.
		AliasEntryPropertyDescriptor alias = new AliasEntryPropertyDescriptor(factory, name, german);

		assertEquals("Alias (de)", alias.getDisplayName(order));
		// The id is the name descriptor's id passed through wrapPropertyID, so it gets @de
		// appended.
		assertEquals(name.getId(order) + "@de", alias.getId(order));
		assertFalse(alias.isPropertySet(order));
		alias.setPropertyValue(order, "Bestellung");
		assertEquals("Bestellung", ExtraInfoUtil.getAliasValue(order, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de"));
		assertTrue(alias.isPropertySet(order));
		// Undoing the set removes the alias value again, so reading it gives null.
		domain.getCommandStack().undo();
		assertNull(ExtraInfoUtil.getAliasValue(order, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de"));
		alias.setPropertyValue(order, "Bestellung");
		// Resetting clears only the alias; the class name stays Order.
		alias.resetPropertyValue(order);
		assertFalse(alias.isPropertySet(order));
		assertEquals("Order", order.getName());
	}
}
