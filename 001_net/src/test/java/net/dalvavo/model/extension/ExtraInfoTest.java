/*
 * Checks the extension model by itself, without resources or editing domains. It covers extra info
 * created on demand for an element, hyperlink values derived from a URI or a model target, copying
 * between hyperlinks and between mini icons, and preferences that convert typed values and fall
 * back to a parent.
 */
package net.dalvavo.model.extension;

import static org.junit.Assert.*;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.junit.Test;

public class ExtraInfoTest {

	@Test
	public void extendsAnElementWithHyperlinksAndAnAlias() {
		EClass element = EcoreFactory.eINSTANCE.createEClass();
		element.setName("Order");
		// Looking up with false creates nothing, so an element starts without extra info.
		assertNull(ExtraInfoUtil.findExtraInfo(element, false));

		ExtraInfoUtil.findHyperlinks(element, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		// The second call with true reuses the extra info the first call created, so both
		// hyperlinks end up in one list.
		ExtraInfoUtil.findHyperlinks(element, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		ExtraInfoUtil.setAliasValue(element, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de", "Bestellung");

		ExtraInfo info = ExtraInfoUtil.findExtraInfo(element, false);
		assertSame(element, info.getOwner());
		assertEquals(2, info.getHyperlinks().size());
		assertSame(element, info.getHyperlinks().get(1).getOwner());
		assertEquals("Bestellung", ExtraInfoUtil.getAliasValue(element, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de"));
	}

	@Test
	public void hyperlinkValuesDeriveFromTheUriAndCopy() {
		Hyperlink file = ExtensionFactory.INSTANCE.createHyperlink();
		// The name is the last segment, my doc.txt with its space, and the path is the folder
		// above it, /docs.
		file.setUri(URI.createFileURI("/docs/my doc.txt"));
		assertEquals("file", file.getType());
		assertEquals("my doc.txt", file.getName());
		assertEquals("/docs", file.getPath());
		Hyperlink web = ExtensionFactory.INSTANCE.createHyperlink();
		web.setUri(URI.createURI("http://example.org/a"));
		assertEquals("url", web.getType());
		// For a web URI the path is the scheme with its separator, not the host.
		assertEquals("http://", web.getPath());
		Hyperlink model = ExtensionFactory.INSTANCE.createHyperlink();
		// A hyperlink that has a target object and no URI is of type model.
		model.setTarget(EcoreFactory.eINSTANCE.createEClass());
		assertEquals("model", model.getType());

		web.setComment("see");
		// copyFrom copies both the URI and the comment from web into file.
		file.copyFrom(web);
		assertEquals(web.getUri(), file.getUri());
		assertEquals("see", file.getComment());

		MiniIcon icon = ExtensionFactory.INSTANCE.createMiniIcon();
		icon.setImageName("star");
		icon.setImageType("png");
		MiniIcon copy = ExtensionFactory.INSTANCE.createMiniIcon();
		copy.copyFrom(icon);
		assertEquals("star", copy.getImageName());
		assertEquals("png", copy.getImageType());
	}

	@Test
	public void preferencesConvertTypedValuesAndFallBackToTheParent() {
		Preferences parent = ExtensionFactory.INSTANCE.createPreferences();
		Preferences child = ExtensionFactory.INSTANCE.createPreferences();
		child.setParent(parent);
		parent.putInteger("size", 12);
		parent.putString("color", "red");
		child.putString("color", "blue");
		// 12x is no integer, so the integer getter below falls back to its default of 5.
		child.putString("bad", "12x");
		// size is only set on the parent, so the child answers through its parent, while the
		// child's own color hides the parent's red.
		assertEquals(Integer.valueOf(12), child.getInteger("size"));
		assertEquals("blue", child.getString("color"));
		assertEquals(5, child.getIntegerOrDefault("bad", 5));
		assertTrue(child.getBooleanOrDefault("missing", true));
		child.putDouble("ratio", 0.5);
		assertEquals(0.5, child.getDouble("ratio"), 0.0);
		child.putBoolean("locked", true);
		// getValue converts by the given data type and, like the typed getters, reaches the parent
		// for size; a missing key returns the default passed in.
		assertEquals(Integer.valueOf(12), child.getValue("size", EcorePackage.Literals.EINT, null));
		assertEquals(Boolean.TRUE, child.getValue("locked", EcorePackage.Literals.EBOOLEAN, Boolean.FALSE));
		assertEquals(Double.valueOf(2.0), child.getValue("missing", EcorePackage.Literals.EDOUBLE, 2.0));
	}
}
