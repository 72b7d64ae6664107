/*
 * Tests synchronizations, where renaming a source element renames its target through a rule of
 * regex-mapped feature paths. Each test runs on a transactional domain built by setUp, with one
 * model resource (an unnamed class b and a class a named "Order") and one rules resource. The
 * tests cover how the target follows the source while a SynchronizationManager listens, paired
 * rules that work both ways, undo and redo of the commands, activation after loading, and rule
 * lookup through a registry. Changes go through the command stack, so that a synchronized rename
 * undoes as one step together with the rename that caused it.
 */
package synchronization;

import static org.junit.Assert.*;

import app.sync.ExtensionResourceFactory;
import app.sync.ExtensionResourceFactory2;
import app.sync.ExtensionRuleRegistry;
import app.sync.RegistryResource;
import net.dalvavo.emf.common.auxiliary.AuxiliaryFactory;
import net.dalvavo.emf.common.auxiliary.FeaturePath;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;
import net.dalvavo.model.extension.provider.ExtensionItemProviderAdapterFactory;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Pattern;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;
import org.junit.Before;
import org.junit.Test;

public class SynchronizationTest {

	/**
	 * This is a transactional domain, so model writes must run inside commands on its stack;
	 * synchronize and rename wrap every change for this reason.
	 */
	private TransactionalEditingDomain domain;
	private CommandStack stack;
	private EClass a;
	private EClass b;
	private SynchronizationRule rule;
	/**
	 * Rules live in their own resource within the domain's resource set, apart from the model they
	 * rename.
	 */
	private Resource rules;

	@Before
	public void setUp() {
		// Touching the Ecore package makes it initialize before any Ecore feature URI built by
		// namePath is used.
		EcorePackage.eINSTANCE.eClass();
		AdapterFactory factory = new ComposedAdapterFactory(new AdapterFactory[] {
				new ExtensionItemProviderAdapterFactory(), new SynchronizationAdapterFactory() });
		domain = new TransactionalEditingDomainImpl(factory);
		stack = domain.getCommandStack();
		Resource model = new XMIResourceImpl(URI.createURI("model.ecore"));
		rules = new XMIResourceImpl(URI.createURI("rules.xmi"));
		domain.getResourceSet().getResources().add(model);
		domain.getResourceSet().getResources().add(rules);
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		a = EcoreFactory.eINSTANCE.createEClass();
		b = EcoreFactory.eINSTANCE.createEClass();
		a.setName("Order");
		pkg.getEClassifiers().add(a);
		// b is left without a name; a synchronization gives it one.
		pkg.getEClassifiers().add(b);
		model.getContents().add(pkg);

		// The default rule maps the source name to the target name plus "View", for example
		// "Order" to "OrderView".
		rule = rule(namePath(), "(.+)", "$1View");
	}

	/**
	 * The given steps come before the final name feature. For example,
	 * namePath("ETypedElement/eType") gives the Ecore URIs of eType and then of name, which is the
	 * name of an element's type.
	 */
	private static FeaturePath namePath(String... steps) {
		FeaturePath path = AuxiliaryFactory.eINSTANCE.createValueList();
		for (String step : steps) {
			path.getValues().add(EcorePackage.eNS_URI + "#//" + step);
		}
		path.getValues().add(EcorePackage.eNS_URI + "#//ENamedElement/name");
		return path;
	}

	/**
	 * The target path is always the target's own name. sourceName is a regex applied to the value
	 * at the source path, and targetName is its replacement.
	 */
	private SynchronizationRule rule(FeaturePath source, String sourceName, String targetName) {
		SynchronizationRule made = ExtensionFactory.INSTANCE.createSynchronizationRule();
		PathSynchronizationEntry entry = ExtensionFactory.INSTANCE.createPathSynchronizationEntry();
		entry.setSourcePath(source);
		entry.setTargetPath(namePath());
		entry.setSourceName(sourceName);
		entry.setTargetName(targetName);
		made.getEntries().add(entry);
		// Adding the rule to the rules resource puts it inside the domain's resource set, beside
		// the model.
		rules.getContents().add(made);
		return made;
	}

	private Synchronization synchronize(EObject owner, EObject target, SynchronizationRule withRule) {
		Synchronization sync = ExtensionFactory.INSTANCE.createSynchronization();
		// A RecordingCommand opens the write transaction that the domain requires, and undoing it
		// removes the synchronization again.
		stack.execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				sync.setTarget(target);
				sync.setRule(withRule);
				ExtraInfoUtil.findSynchronizations(owner, true).add(sync);
			}
		});
		return sync;
	}

	private void rename(EClass element, String name) {
		// SetCommand runs on the domain's stack, so the listening manager sees each rename as a
		// single undoable command.
		stack.execute(SetCommand.create(domain, element, EcorePackage.Literals.ENAMED_ELEMENT__NAME, name));
	}

	@Test
	public void targetFollowsSourceWhileTheManagerIsActive() {
		SynchronizationManager manager = new SynchronizationManager();
		domain.addResourceSetListener(manager);
		synchronize(a, b, rule);
		// Adding the synchronization applies it at once: a's name "Order" gives b "OrderView".
		assertEquals("OrderView", b.getName());

		rename(a, "Invoice");
		assertEquals("InvoiceView", b.getName());
		rename(a, "Bill");
		assertEquals("BillView", b.getName());
		// A single undo restores a's name and b's derived name, which shows that the follow-up
		// rename is recorded in the same command as the rename of a.
		stack.undo();
		assertEquals("Invoice", a.getName());
		assertEquals("InvoiceView", b.getName());

		// Once the manager is removed, renames no longer reach b.
		domain.removeResourceSetListener(manager);
		rename(a, "Receipt");
		assertEquals("InvoiceView", b.getName());
	}

	@Test
	public void aPairWithAnOppositeFollowsEachRenameBothWays() {
		domain.addResourceSetListener(new SynchronizationManager());
		rename(b, "OrderDto");
		// toDto maps "Name" to "NameDto". Its super rule maps "NameDto" back to "Name" and drives
		// the reverse direction.
		SynchronizationRule toDto = rule(namePath(), "^(\\w+)$", "$1Dto");
		toDto.setSuperRule(rule(namePath(), "^(\\w+)Dto$", "$1"));
		// b is already "OrderDto", so the reverse rule yields "Order" for a, which is the name a
		// already has.
		stack.execute(new SyncRuleCommand(domain, synchronize(a, b, null), toDto));
		assertEquals("Order", a.getName());

		rename(a, "Human");
		assertEquals("HumanDto", b.getName());
		// A rename of the target flows back to the source through the super rule: "CustomerDto"
		// becomes "Customer".
		rename(b, "CustomerDto");
		assertEquals("Customer", a.getName());
		stack.undo();
		assertEquals("Human", a.getName());
		assertEquals("HumanDto", b.getName());
		stack.redo();
		assertEquals("Customer", a.getName());
		assertEquals("CustomerDto", b.getName());

		// This part checks a source path with two steps: the synchronization sits on a reference
		// and reads the name of the reference's type, which is a.
		EReference reference = EcoreFactory.eINSTANCE.createEReference();
		EClass holder = EcoreFactory.eINSTANCE.createEClass();
		stack.execute(new RecordingCommand(domain) {
			@Override
			protected void doExecute() {
				reference.setEType(a);
				holder.getEStructuralFeatures().add(reference);
				a.getEPackage().getEClassifiers().add(holder);
			}
		});
		// The target starts as null and is set by the SyncValueCommand below. The new rule has no
		// super rule.
		Synchronization typeName = synchronize(reference, null, rule(namePath("ETypedElement/eType"), "(.+)", "$1Holder"));
		stack.execute(new SyncValueCommand(domain, typeName, holder));
		rename(a, "Client");
		assertEquals("ClientHolder", holder.getName());
		// Because that rule has no super rule, no reverse synchronization is added to holder.
		assertTrue(ExtraInfoUtil.getSynchronizations(holder).isEmpty());
	}

	@Test
	public void commandsExecuteAndUndo() {
		Command definition = new SetDefinitionCommand(domain, a, "an order");
		stack.execute(definition);
		assertEquals("an order", ExtraInfoUtil.getDefinition(a));
		stack.undo();
		// Undo takes away the extra info and its annotation entirely, not only the definition
		// text.
		assertNull(ExtraInfoUtil.findExtraInfo(a, false));
		assertTrue(a.getEAnnotations().isEmpty());

		SynchronizationRule reverse = ExtensionFactory.INSTANCE.createSynchronizationRule();
		rule.setSuperRule(reverse);
		Synchronization sync = synchronize(a, null, null);
		stack.execute(new SyncValueCommand(domain, sync, b));
		assertSame(b, sync.getTarget());
		stack.execute(new SyncRuleCommand(domain, sync, rule));
		assertSame(rule, sync.getRule());
		Synchronization back = ExtraInfoUtil.getSynchronizations(b).get(0);
		// The reverse synchronization sits on the target b, uses the super rule, and points back
		// to a.
		assertSame(reverse, back.getRule());
		assertSame(a, back.getTarget());

		stack.undo();
		assertNull(sync.getRule());
		// Undo removes the reverse synchronization; the extra info on b may remain, but it is left
		// empty.
		assertTrue(ExtraInfoUtil.findExtraInfo(b, false) == null || ExtraInfoUtil.getSynchronizations(b).isEmpty());
		stack.undo();
		assertNull(sync.getTarget());
	}

	@Test
	public void synchronizationsOfALoadedModelAreActivated() throws Exception {
		Path dir = Files.createTempDirectory("sync");
		Synchronization sync = ExtensionFactory.INSTANCE.createSynchronization();
		sync.setTarget(b);
		sync.setRule(rule);
		ExtraInfoUtil.findSynchronizations(a, true).add(sync);
		for (Resource resource : domain.getResourceSet().getResources()) {
			// Each resource keeps its last URI segment in the temporary directory, so model.ecore
			// and rules.xmi stay side by side as before.
			resource.setURI(URI.createFileURI(dir.resolve(resource.getURI().lastSegment()).toString()));
		}
		for (Resource resource : domain.getResourceSet().getResources()) {
			resource.save(null);
		}

		// A second call to setUp gives a fresh domain with new, empty resources, so nothing from
		// before the save stays in memory.
		setUp();
		domain.addResourceSetListener(new SynchronizationManager());
		// The "*" key makes this resource set load every file extension with
		// ExtensionResourceFactory2.
		domain.getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new ExtensionResourceFactory2());
		Resource model = domain.getResourceSet().getResource(URI.createFileURI(dir.resolve("model.ecore").toString()), true);
		EPackage pkg = (EPackage) model.getContents().get(0);
		// Index 0 is the class once named "Order", because it was added to the package first.
		EClass loadedA = (EClass) pkg.getEClassifiers().get(0);
		EClass loadedB = (EClass) pkg.getEClassifiers().get(1);
		rename(loadedA, "Invoice");
		// The rename propagates without any new synchronize call, so the loaded synchronization
		// was activated.
		assertEquals("InvoiceView", loadedB.getName());
	}

	@Test
	public void findsTheRulesWhosePackagePatternAndPathsFit() {
		// Each lookup returns a fresh rule named after the URI fragment and carrying a copy of the
		// default rule's entry.
		SynchronizationRule.RuleFinder finder = uri -> {
			SynchronizationRule found = ExtensionFactory.INSTANCE.createSynchronizationRule();
			found.setName(uri.fragment());
			found.getEntries().add(EcoreUtil.copy(rule.getEntries().get(0)));
			return found;
		};
		ExtensionRuleRegistry registry = new ExtensionRuleRegistry();
		// The dots are escaped so that the pattern matches the Ecore namespace URI literally. The
		// second pattern cannot match the Ecore package.
		registry.put(URI.createURI("rule:/rules#ecore"), matcher(finder, "http://www\\.eclipse\\.org/emf/2002/Ecore"));
		registry.put(URI.createURI("rule:/rules#other"), matcher(finder, "http://example\\.org/.*"));
		ResourceSet set = domain.getResourceSet();
		set.getResourceFactoryRegistry().getProtocolToFactoryMap().put("rule", new ExtensionResourceFactory());
		// The registry reaches the rule resources through the load options under REGISTRY_KEY.
		set.getLoadOptions().put(RegistryResource.REGISTRY_KEY, registry);
		AdapterFactory factory = ((AdapterFactoryEditingDomain) domain).getAdapterFactory();

		EList<SynchronizationRule> rules = SyncBehavior.findRulesOfKind(registry, factory, set, a, b);
		assertEquals(1, rules.size());
		// Only the rule whose pattern fits the Ecore package is found, and its name comes from the
		// "ecore" fragment.
		assertEquals("ecore", rules.get(0).getName());
		// An EGenericType has no name feature, so the rule's name path does not fit and no rule is
		// returned.
		assertTrue(SyncBehavior.findRulesOfKind(registry, factory, set, a, EcoreFactory.eINSTANCE.createEGenericType()).isEmpty());
	}

	private static SynchronizationRule.RuleFinder.PatternMatcher matcher(SynchronizationRule.RuleFinder finder, String pattern) {
		return new SynchronizationRule.RuleFinder.PatternMatcher() {
			@Override
			public SynchronizationRule.RuleFinder getFinder() {
				return finder;
			}

			@Override
			public Pattern getPattern() {
				// The pattern is compiled again on every call.
				return Pattern.compile(pattern);
			}
		};
	}
}
