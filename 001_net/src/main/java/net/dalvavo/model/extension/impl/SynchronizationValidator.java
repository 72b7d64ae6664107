package net.dalvavo.model.extension.impl;

import app.sync.ExtensionValidator;

import java.util.Map;

import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.util.EObjectValidator;

/**
 * <!-- begin-user-doc -->
 * Model's Validator Class.
 * <!-- end-user-doc -->
 * @generated
 */
public class SynchronizationValidator {

	/**
	 * <!-- begin-user-doc -->
	 * find another opposite Synchronization.
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public static Synchronization findSynchronization(SynchronizationImpl synchronization) {
		EObject target = synchronization.getTarget();
		EObject owner = synchronization.getOwner();
		SynchronizationRule rule = synchronization.getRule();
		
		if (target == null || rule == null || rule.getSuperRule() == null) {
			return null;
		}
		
		for (Synchronization otherSynchronization: ExtraInfoUtil.getSynchronizations(target)) {
			if (otherSynchronization.getRule() == rule.getSuperRule()
					&& otherSynchronization.getTarget() == owner) {
				return otherSynchronization;
			}
		}
		
		return null;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * check that an opposite Synchronization exists.
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	public static boolean validateHasOpposite(SynchronizationImpl synchronization, DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (!hasMatchingSynchronization(synchronization)) {
			if (diagnostics != null) {
				diagnostics.add
					(new BasicDiagnostic
						(Diagnostic.ERROR,
						 ExtensionValidator.DIAGNOSTIC_SOURCE,
						 ExtensionValidator.SYNCHRONIZATION__VALIDATE,
						 EcorePlugin.INSTANCE.getString
							("_UI_GenericInvariant_diagnostic",
							 new Object[] {"validateHasOpposite",
								           EObjectValidator.getObjectLabel(synchronization, context) }),
						 new Object[] { synchronization }
						));
			}
			return false;
		}
		return true;
	}
	
	/**
	 * <!-- begin-user-doc -->
	 * check another opposite Synchronization.
	 * <!-- end-user-doc -->
	 * @generated not
	 */
	private static boolean hasMatchingSynchronization(SynchronizationImpl synchronization) {
		EObject target = synchronization.getTarget();
		EObject owner = synchronization.getOwner();
		SynchronizationRule rule = synchronization.getRule();
		
		if (target == null || rule == null || rule.getSuperRule() == null) {
			return true;
		}
		
		for (Synchronization otherSynchronization: ExtraInfoUtil.getSynchronizations(target)) {
			if (otherSynchronization.getRule() == rule.getSuperRule()
					&& otherSynchronization.getTarget() == owner) {
				return true;
			}
		}
		
		return false;
	}
}
