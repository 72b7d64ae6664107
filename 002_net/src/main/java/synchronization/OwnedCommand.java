/*
 * Groups edits concerning one owner's ExtraInfo into a single compound command bound to an editing
 * domain. Subclasses such as SetDefinitionCommand call getOrCreateExtraInfo while preparing, so
 * the owner link is queued ahead of their own settings. After the children run, execute drops the
 * annotation of an ExtraInfo that has become empty.
 */
package synchronization;

import net.dalvavo.model.extension.ExtensionAdapter;
import net.dalvavo.model.extension.ExtensionFactory;
import net.dalvavo.model.extension.ExtensionPackage;
import net.dalvavo.model.extension.ExtraInfo;
import net.dalvavo.model.extension.ExtraInfoUtil;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * {@code OwnedCommand} has an owner in command processing.
 *
 */
class OwnedCommand extends CompoundCommand {

  protected EditingDomain editingDomain;
  protected EObject owner;

  protected OwnedCommand(int style, String label, String description, EditingDomain editingDomain, EObject owner) {
    super(style, label, description);

    this.editingDomain = editingDomain;
    this.owner = owner;
  }

  public EditingDomain getDomain() {
    return this.editingDomain;
  }

  public EObject getOwner() {
    return this.owner;
  }

  @Override
  public void execute() {
    // Children run first so that the emptiness check below sees the state they leave behind.
    super.execute();

    ExtraInfo info = ExtraInfoUtil.findExtraInfo(this.owner, false);
    if (info != null && info.isEmpty()) {
      EAnnotation annotation = ExtensionAdapter.getExtension(info);
      if (annotation != null) {
        // appendAndExecute runs the removal and also keeps it in this compound, so undoing the
        // command brings the annotation back.
        this.appendAndExecute(RemoveCommand.create(this.editingDomain, annotation));
      }
    }
  }

  protected ExtraInfo getOrCreateExtraInfo() {
    ExtraInfo info = ExtraInfoUtil.findExtraInfo(this.owner, false);
    if (info == null) {
      info = ExtensionFactory.INSTANCE.createExtraInfo();
      // The owner link is only appended here, so the returned ExtraInfo stays detached until the
      // compound executes.
      this.append(SetCommand.create(this.editingDomain, info, ExtensionPackage.Literals.EXTRA_INFO__OWNER, this.owner));
    }
    return info;
  }

}
