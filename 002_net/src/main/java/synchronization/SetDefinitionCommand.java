package synchronization;

import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * {@code SetDefinitionCommand} is a {@code CompoundCommand} to set definition to the target element.
 *
 */
public class SetDefinitionCommand extends OwnedCommand {

  protected static final String LABEL = "Set definition";
  protected static final String DESCRIPTION = "Set the value to the definition of the owner";
  
  protected Object value;

  /**
   * Instantiates a new command.
   *
   * @param editingDomain the domain
   * @param owner the owner
   * @param value the value
   */
  public SetDefinitionCommand(EditingDomain editingDomain, EObject owner, Object value) {
    // The result comes from the last appended command.
    super(LAST_COMMAND_ALL, LABEL, DESCRIPTION, editingDomain, owner);

    this.value = value;
  }

  /**
   * Gets the value
   *
   * @return the value
   */
  public Object getValue() {
    return this.value;
  }

  @Override
  protected boolean prepare() {
    // Null and UNSET_VALUE both clear the definition; clearing never creates an ExtraInfo.
    if (this.value != null && this.value != SetCommand.UNSET_VALUE) {
      ExtraInfo info = this.getOrCreateExtraInfo();

      this.append(SetCommand.create(this.editingDomain, info, ExtensionPackage.Literals.EXTRA_INFO__DEFINITION, this.value));
    } else {
      ExtraInfo info = ExtraInfoUtil.findExtraInfo(this.owner, false);
      if (info != null) {
        this.append(SetCommand.create(this.editingDomain, info, ExtensionPackage.Literals.EXTRA_INFO__DEFINITION, SetCommand.UNSET_VALUE));
      }
    }

    // With no ExtraInfo to clear the compound is empty, yet it still counts as executable so a
    // no-op clear is not refused.
    return super.prepare() || this.isEmpty();
  }

}
