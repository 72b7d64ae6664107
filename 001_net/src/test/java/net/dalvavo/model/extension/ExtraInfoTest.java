package net.dalvavo.model.extension;

import static org.junit.Assert.*;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

public class ExtraInfoTest {

	@Test
	public void extendsAnElementWithHyperlinksAndAnAlias() {
		EClass element = EcoreFactory.eINSTANCE.createEClass();
		element.setName("Order");
		assertNull(ExtraInfoUtil.findExtraInfo(element, false));

		ExtraInfoUtil.findHyperlinks(element, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		ExtraInfoUtil.findHyperlinks(element, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		ExtraInfoUtil.setAliasValue(element, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de", "Bestellung");

		ExtraInfo info = ExtraInfoUtil.findExtraInfo(element, false);
		assertSame(element, info.getOwner());
		assertEquals(2, info.getHyperlinks().size());
		assertSame(element, info.getHyperlinks().get(1).getOwner());
		assertEquals("Bestellung", ExtraInfoUtil.getAliasValue(element, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de"));
	}
}
