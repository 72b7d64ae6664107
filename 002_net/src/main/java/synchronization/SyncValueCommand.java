/*
 * Replaces the target of one Synchronization and moves the matching base synchronization to the
 * new target. That base synchronization points back at the owner under the rule's super rule. The
 * old target is captured before the queued SetCommand runs. bindSynchronization then searches the
 * old target for the base synchronization and, through appendAndExecute, re-owns it to the new
 * value or creates one.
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
 * {@code SyncValueCommand} is a {@code CompoundCommand} to reset the value of the synchronization.
 *
 */
public class SyncValueCommand extends CompoundCommand {
  
  private EditingDomain editingDomain;
  private Synchronization synchronization;
  private Object value;

  public SyncValueCommand(EditingDomain editingDomain, Synchronization synchronization, Object value) {
    super(0);
    this.editingDomain = editingDomain;
    this.synchronization = synchronization;
    this.value = value;
  }

  @Override
  public void execute() {
    // The old target is captured first, because after super.execute getTarget already returns the
    // new value.
    EObject valueOwner = this.synchronization.getTarget();

    super.execute();

    this.bindSynchronization(valueOwner);
  }

  @Override
  protected boolean prepare() {
    this.append(new SetCommand(this.editingDomain, this.synchronization, ExtensionPackage.Literals.SYNCHRONIZATION__TARGET, this.value));

    return super.prepare();
  }

  private void bindSynchronization(EObject valueOwner) {
    EObject modelOwner = this.synchronization.getOwner();
    SynchronizationRule rule = this.synchronization.getRule();
    // Nothing to rebind without both ends or a base rule, or when the value is the same object as
    // before.
    if (modelOwner != null && rule != null && rule.getSuperRule() != null && this.value != valueOwner) {
      SynchronizationRule baseRule = rule.getSuperRule();

      Synchronization baseSync = null;
      if (valueOwner != null) {
        for (Synchronization other: ExtraInfoUtil.getSynchronizations(valueOwner)) {
          if (other.getRule() == baseRule && other.getTarget() == modelOwner) {
            baseSync = other;
            break;
          }
        }
      }

      // A new base synchronization is made only when the new value is an EObject that can own it.
      // For null or other values, an existing one still has its owner set to that value.
      if (baseSync == null && this.value instanceof EObject) {
        // Create a new synchronization pointing back to the modelOwner
        baseSync = ExtensionFactory.INSTANCE.createSynchronization();
        this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__TARGET, modelOwner));
        this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__RULE, baseRule));
      }

      if (baseSync != null) {
        // Example: the target changes from A to B under rule R whose super rule is S. The
        // synchronization on A with rule S that targets modelOwner gets B as its owner.
        this.appendAndExecute(new SetCommand(this.editingDomain, baseSync, ExtensionPackage.Literals.SYNCHRONIZATION__OWNER, this.value));
      }
    }
  }

}
