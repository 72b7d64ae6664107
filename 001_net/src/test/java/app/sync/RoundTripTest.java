/*
 * Saves extension data to a file and reads it back through a fresh resource set, so every check
 * looks at loaded objects rather than the ones built in memory. One test covers an Ecore model
 * with a synchronization, typed preferences with a parent link, a hyperlink and an alias. The
 * other covers a plain instance of a dynamic class that carries a definition and a hyperlink. Both
 * go through ExtensionResourceFactory2, which the helper maps to every file extension.
 */
package app.sync;

import static org.junit.Assert.*;

import java.io.File;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.Test;

import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;

public class RoundTripTest {

	/**
	 * Returns a new set on each call, each mapping the wildcard extension to
	 * ExtensionResourceFactory2, so both .ecore and .xmi files load and save through it.
	 */
	private static ResourceSet resourceSet() {
		ResourceSet set = new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ExtensionResourceFactory2());
		return set;
	}

	/**
	 * Creates an empty temporary file that is deleted when the JVM exits and returns its absolute
	 * path as a file URI; the suffix gives the file its extension.
	 */
	private static URI tempFile(String prefix, String suffix) throws Exception {
		File file = File.createTempFile(prefix, suffix);
		file.deleteOnExit();
		return URI.createFileURI(file.getAbsolutePath());
	}

	@Test
	public void savesAndLoadsExtensionData() throws Exception {
		URI uri = tempFile("model", ".ecore");
		EPackage pack = EcoreFactory.eINSTANCE.createEPackage();
		pack.setName("shop");
		EClass order = EcoreFactory.eINSTANCE.createEClass();
		order.setName("Order");
		pack.getEClassifiers().add(order);
		EClass item = EcoreFactory.eINSTANCE.createEClass();
		item.setName("Item");
		pack.getEClassifiers().add(item);
		Synchronization sync = ExtensionFactory.INSTANCE.createSynchronization();
		// The synchronization hangs on Order and targets Item, a cross reference that must point
		// at the reloaded Item after the round trip.
		sync.setTarget(item);
		ExtraInfoUtil.findSynchronizations(order, true).add(sync);
		ExtraInfoUtil.findPreferences(order, true).putInteger("size", 3);
		ExtraInfoUtil.findPreferences(pack, true).putString("unit", "mm");
		// Both preference objects exist from the calls with true above, so false only looks them
		// up; the parent link lets Order read unit from the package.
		ExtraInfoUtil.findPreferences(order, false).setParent(ExtraInfoUtil.findPreferences(pack, false));
		ExtraInfoUtil.findHyperlinks(order, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		ExtraInfoUtil.setAliasValue(order, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de", "Bestellung");
		Resource resource = resourceSet().createResource(uri);
		resource.getContents().add(pack);
		resource.save(null);

		// Loads through a second resource set, so nothing is shared with the objects that were
		// saved.
		Resource loaded = resourceSet().getResource(uri, true);
		EClass loadedOrder = (EClass) ((EPackage) loaded.getContents().get(0)).getEClassifier("Order");
		ExtraInfo info = ExtraInfoUtil.findExtraInfo(loadedOrder, false);
		assertSame(loadedOrder, info.getOwner());
		assertEquals(1, info.getHyperlinks().size());
		assertSame(((EPackage) loaded.getContents().get(0)).getEClassifier("Item"), info.getSynchronizations().get(0).getTarget());
		assertEquals(Integer.valueOf(3), ExtraInfoUtil.findPreferences(loadedOrder, false).getInteger("size"));
		// unit was only stored on the package, so this reads it through the parent link that must
		// survive the save.
		assertEquals("mm", ExtraInfoUtil.findPreferences(loadedOrder, false).getString("unit"));
		assertEquals("Bestellung", ExtraInfoUtil.getAliasValue(loadedOrder, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de"));
	}

	@Test
	public void savesAndLoadsExtensionDataOfAnObjectThatIsNoModelElement() throws Exception {
		URI uri = tempFile("customers", ".xmi");
		EPackage shop = EcoreFactory.eINSTANCE.createEPackage();
		shop.setName("shop");
		// The nsURI is the key under which the second resource set finds this package again, since
		// the saved instance refers to its class through it.
		shop.setNsURI("http://example.org/shop");
		shop.setNsPrefix("shop");
		EClass customer = EcoreFactory.eINSTANCE.createEClass();
		customer.setName("Customer");
		shop.getEClassifiers().add(customer);
		EObject alice = EcoreUtil.create(customer);
		ResourceSet set = resourceSet();
		Resource resource = set.createResource(uri);
		resource.getContents().add(alice);
		ExtraInfoUtil.getExtraInfo(alice).setDefinition("a customer");
		ExtraInfoUtil.findHyperlinks(alice, true).add(ExtensionFactory.INSTANCE.createHyperlink());
		resource.save(null);

		set = resourceSet();
		// The new set must know the dynamic package before it loads alice, whose class lives only
		// in this in-memory package.
		set.getPackageRegistry().put(shop.getNsURI(), shop);
		EObject loadedAlice = set.getResource(uri, true).getContents().get(0);
		ExtraInfo info = ExtraInfoUtil.findExtraInfo(loadedAlice, false);
		assertSame(loadedAlice, info.getOwner());
		assertEquals("a customer", info.getDefinition());
		assertEquals(1, info.getHyperlinks().size());
	}
}
