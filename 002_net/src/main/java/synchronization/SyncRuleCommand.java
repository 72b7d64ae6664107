/*
 * Replaces the rule of one Synchronization and keeps a base synchronization in step with the
 * rule's super rule. prepare queues the rule change. execute remembers the old rule, runs the
 * change, and then linkRule adjusts the base synchronization that points from the target back to
 * the owner. The follow-up edits are added with appendAndExecute, so they become part of this
 * compound and undo with it.
 */
package synchronization;

import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.Synchronization;
import net.dalvavo.model.extension.SynchronizationRule;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * {@code SyncRuleCommand} is a {@code CompoundCommand} to reset the rule of the synchronization.
 *
 */
public class SyncRuleCommand extends CompoundCommand {
  
  private EditingDomain editingDomain;
  private Synchronization synchronization;
  private Object value;

  public SyncRuleCommand(EditingDomain editingDomain, Synchronization synchronization, Object value) {
    super(0);
    this.editingDomain = editingDomain;
    this.synchronization = synchronization;
    this.value = value;
  }

  @Override
  public void execute() {
    // The old rule is read before super.execute because the queued SetCommand replaces it.
    SynchronizationRule rule = this.synchronization.getRule();

    super.execute();

    this.linkRule(rule);
  }

  @Override
  protected boolean prepare() {
    this.append(new SetCommand(this.editingDomain, this.synchronization, ExtensionPackage.Literals.SYNCHRONIZATION__RULE, this.value));

    return super.prepare();
  }

  private void linkRule(SynchronizationRule oldRule) {
    EObject modelOwner = this.synchronization.getOwner();
    EObject valueOwner = this.synchronization.getTarget();
    // Nothing is linked without both ends, or when the same rule object is set again.
    if (modelOwner != null && valueOwner != null && this.value != oldRule) {
      Synchronization baseSync = null;

      if (oldRule != null && oldRule.getSuperRule() != null) {
        SynchronizationRule baseRule = oldRule.getSuperRule();
        // The old base synchronization is the one on the value owner whose rule is the old super
        // rule and whose target is the model owner.
        for (Synchronization other: ExtraInfoUtil.getSynchronizations(valueOwner)) {
          if (other.getRule() == baseRule && other.getTarget() == modelOwner) {
            baseSync = other;
            break;
          }
        }
      }

      SynchronizationRule baseRule = (this.value instanceof SynchronizationRule) ? ((SynchronizationRule) this.value).getSuperRule() : null;
      if (baseRule != null) {
        // Example: rule R1 with super B1 is changed to R2 with super B2. The synchronization found
        // for B1 has its rule set to B2. If none was found, a new one is first created from
        // valueOwner to modelOwner.
        if (baseSync == null) {
          // Create a new synchronization bound to the valueOwner
          baseSync = ExtensionFactory.INSTANCE.createSynchronization();
          this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__TARGET, modelOwner));
          this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__OWNER, valueOwner));
        }

        this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__RULE, baseRule));
      } else if (baseSync != null) {
        // The new rule has no super rule, so the old base synchronization is detached by unsetting
        // its owner.
        this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__OWNER, SetCommand.UNSET_VALUE));
      }
    }
  }

}
