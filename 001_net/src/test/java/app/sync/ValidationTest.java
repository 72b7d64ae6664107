/*
 * Validates a small Ecore package that carries extension data, plus a few standalone
 * synchronization rules. It checks that exactly the faulty extension objects are reported, each
 * with the expected diagnostic source, code and severity. Helpers build rules whose single entry
 * maps one Ecore feature path to another, and attach synchronizations to their owner. collect
 * flattens the diagnostic tree into strings and expected builds the same strings for the wanted
 * reports, so the two sets can be compared directly.
 */
package app.sync;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import net.dalvavo.emf.common.auxiliary.AuxiliaryFactory;
import net.dalvavo.emf.common.auxiliary.FeaturePath;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.PathSynchronizationEntry;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.junit.Test;

public class ValidationTest {

	private static EClass eClass(EPackage pkg, String name) {
		EClass eClass = EcoreFactory.eINSTANCE.createEClass();
		eClass.setName(name);
		pkg.getEClassifiers().add(eClass);
		return eClass;
	}

	/**
	 * Builds a one-value path naming an Ecore feature as the Ecore nsURI, then #//, then the given
	 * class and feature, for example ENamedElement/name; the paths ending in nothing are the ones
	 * the test expects to be reported.
	 */
	private static FeaturePath path(String feature) {
		FeaturePath path = AuxiliaryFactory.eINSTANCE.createValueList();
		path.getValues().add(EcorePackage.eNS_URI + "#//" + feature);
		return path;
	}

	private static SynchronizationRule rule(String source, String target) {
		SynchronizationRule rule = ExtensionFactory.INSTANCE.createSynchronizationRule();
		PathSynchronizationEntry entry = ExtensionFactory.INSTANCE.createPathSynchronizationEntry();
		entry.setSourcePath(path(source));
		entry.setTargetPath(path(target));
		rule.getEntries().add(entry);
		return rule;
	}

	/**
	 * Creates the owner's synchronization list on demand and appends to it, so one owner can hold
	 * several synchronizations.
	 */
	private static Synchronization sync(EObject owner, EObject target, SynchronizationRule rule) {
		Synchronization sync = ExtensionFactory.INSTANCE.createSynchronization();
		sync.setTarget(target);
		sync.setRule(rule);
		ExtraInfoUtil.findSynchronizations(owner, true).add(sync);
		return sync;
	}

	/**
	 * Keeps only diagnostics whose first data object is an EObject of the extension package, which
	 * skips reports about the Ecore objects themselves. It still walks the children of every
	 * diagnostic, whether kept or not. Each kept one becomes source/code/severity/hash code of
	 * that object, so the expected strings can name the very object.
	 */
	private static void collect(Diagnostic diagnostic, Set<String> found) {
		if (!diagnostic.getData().isEmpty() && diagnostic.getData().get(0) instanceof EObject
				&& ((EObject) diagnostic.getData().get(0)).eClass().getEPackage() == ExtensionPackage.eINSTANCE) {
			found.add(diagnostic.getSource() + "/" + diagnostic.getCode() + "/" + diagnostic.getSeverity() + "/" + diagnostic.getData().get(0).hashCode());
		}
		diagnostic.getChildren().forEach(child -> collect(child, found));
	}

	private static String expected(String source, int code, Object object) {
		// The only EObjectValidator report the test expects is the unresolved proxy, taken as a
		// warning; every ExtensionValidator report is taken as an error.
		int severity = EObjectValidator.DIAGNOSTIC_SOURCE.equals(source) ? Diagnostic.WARNING : Diagnostic.ERROR;
		return source + "/" + code + "/" + severity + "/" + object.hashCode();
	}

	@Test
	public void reportsExactlyTheFaultyExtensionData() {
		EPackage pkg = EcoreFactory.eINSTANCE.createEPackage();
		EClass a = eClass(pkg, "A");
		EClass b = eClass(pkg, "B");
		EClass c = eClass(pkg, "C");
		// forward has reverse as its super rule. The synchronization a to b by forward and b to a
		// by reverse form a matched pair, which the test expects to go unreported.
		SynchronizationRule reverse = rule("ENamedElement/name", "ENamedElement/name");
		SynchronizationRule forward = rule("ENamedElement/name", "ENamedElement/name");
		forward.setSuperRule(reverse);
		SynchronizationRule broken = rule("ENamedElement/nothing", "ENamedElement/name");
		SynchronizationRule brokenTarget = rule("ENamedElement/name", "EClass/nothing");

		ExtraInfoUtil.setAliasValue(a, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "de", "A-de");
		ExtraInfo faultyAliases = ExtraInfoUtil.findExtraInfo(b, true);
		// An alias keyed by the abstract attribute, which the test expects to fail the extra info
		// content check.
		faultyAliases.getAliases().put(EcorePackage.Literals.ECLASS__ABSTRACT, ExtensionFactory.INSTANCE.createAlias());
		sync(a, b, forward);
		sync(b, a, reverse);
		// a to c has no counterpart from c, which only points back through a proxy rule, so the
		// test expects this synchronization to be reported.
		Synchronization withoutOpposite = sync(a, c, forward);
		SynchronizationRule proxy = ExtensionFactory.INSTANCE.createSynchronizationRule();
		((InternalEObject) proxy).eSetProxyURI(URI.createURI("missing.xmi#/"));
		Synchronization unresolved = sync(c, a, proxy);

		Set<String> found = new HashSet<>();
		// The rules are not contained in the package, so validating it reaches the
		// synchronizations but not the rules, which are validated one by one below. broken and
		// brokenTarget are used by no synchronization, so they show up only there.
		Diagnostician.INSTANCE.validate(pkg).getChildren().forEach(child -> collect(child, found));
		for (SynchronizationRule rule : new SynchronizationRule[] { reverse, forward, broken, brokenTarget }) {
			Diagnostician.INSTANCE.validate(rule).getChildren().forEach(child -> collect(child, found));
		}

		Set<String> faulty = new HashSet<>();
		faulty.add(expected(ExtensionValidator.DIAGNOSTIC_SOURCE, ExtensionValidator.EXTRA_INFO__VALIDATE_CONTENT, faultyAliases));
		faulty.add(expected(ExtensionValidator.DIAGNOSTIC_SOURCE, ExtensionValidator.SYNCHRONIZATION__VALIDATE, withoutOpposite));
		faulty.add(expected(ExtensionValidator.DIAGNOSTIC_SOURCE, ExtensionValidator.PATH_SYNCHRONIZATION_ENTRY__VALIDATE_SOURCE_PATH, broken.getEntries().get(0)));
		faulty.add(expected(ExtensionValidator.DIAGNOSTIC_SOURCE, ExtensionValidator.PATH_SYNCHRONIZATION_ENTRY__VALIDATE_TARGET_PATH, brokenTarget.getEntries().get(0)));
		faulty.add(expected(EObjectValidator.DIAGNOSTIC_SOURCE, EObjectValidator.EOBJECT__EVERY_PROXY_RESOLVES, unresolved));
		// Set equality demands these five reports and no other report from extension objects, so
		// A's alias and the valid rules must pass.
		assertEquals(faulty, found);
	}
}
