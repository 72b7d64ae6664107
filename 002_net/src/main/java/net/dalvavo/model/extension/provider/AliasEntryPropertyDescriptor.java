/*
 * Edits one keyed entry of an Alias's properties map as a single property, with the key taken from
 * the Variant given to the constructor. Values are read through ExtraInfoUtil.getAliasValue. A
 * non-empty value is written through ExtraInfoUtil.setAliasValue, and a null or empty value
 * removes the entry. When an editing domain is given, both writes and removals run on its command
 * stack so they can be undone; with no domain, the model is changed directly.
 */
package net.dalvavo.model.extension.provider;

import com.google.common.base.Strings;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.emf.edit.provider.Variant;
import net.dalvavo.model.extension.ExtraInfoUtil;
import net.dalvavo.model.extension.ExtensionPackage;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * Property descriptor for Alias entries
 */
public class AliasEntryPropertyDescriptor extends AliasPropertyDescriptor<Variant> {

  public AliasEntryPropertyDescriptor(AdapterFactory adapterFactory, IItemPropertyDescriptor delegate, Variant key) {
    super(adapterFactory, delegate, key);
  }

  protected String getKey() {
    return variant.getKey();
  }

  protected Object getValue(EObject owner, EStructuralFeature feature) {
    return ExtraInfoUtil.getAliasValue(owner, getAliasAttribute(owner), getKey());
  }

  @Override
  protected boolean isAliasSet(EObject owner, EAttribute attribute, Alias alias) {
    // The eIsSet check comes first, so an unset properties map is reported as not set before
    // containsKey is looked up.
    return alias.eIsSet(ExtensionPackage.Literals.ALIAS__PROPERTIES) && alias.getProperties().containsKey(getKey());
  }

  @Override
  protected void removeAlias(EditingDomain editingDomain, EObject owner, EAttribute attribute, Alias alias) {
    EMap<String, String> map = alias.getProperties();
    if (editingDomain == null) {
      map.removeKey(getKey());
    } else {
      // RemoveCommand takes the entry object itself, so the key is resolved to its index and then
      // to the entry; callers must only reach this when the key is present, as setAlias checks
      // with isAliasSet.
      var index = map.indexOfKey(getKey());
      assert index >= 0 : "The entry that corresponding to the key must be exist";
      var entry = map.get(index);
      editingDomain.getCommandStack().execute(RemoveCommand.create(editingDomain, alias, ExtensionPackage.Literals.ALIAS__PROPERTIES, entry));
    }
  }

  @Override
  protected void setAlias(EditingDomain editingDomain, final EObject owner, final EAttribute attribute, Alias alias, final String value) {
    // Clearing a value deletes the entry instead of storing an empty string; if no entry exists,
    // nothing happens.
    if (Strings.isNullOrEmpty(value)) {
      if (alias != null && isAliasSet(owner, attribute, alias)) {
        removeAlias(editingDomain, owner, attribute, alias);
      }
    } else {
      if (editingDomain == null) {
        ExtraInfoUtil.setAliasValue(owner, attribute, getKey(), value);
      } else {
        // A domain passed here must be a TransactionalEditingDomain, because RecordingCommand
        // needs one.
        final TransactionalEditingDomain domain = (TransactionalEditingDomain)editingDomain;
        editingDomain.getCommandStack().execute(new RecordingCommand(domain) {
          @Override
          protected void doExecute() {
            ExtraInfoUtil.setAliasValue(owner, attribute, getKey(), value);
          }
        });
      }
    }
  }

  @Override
  public String getDisplayName(Object object) {
    // The key is the only format argument given to the UI_Alias_displayName message.
    Object[] keyAndExtType = { getKey() };
    return ExtensionEditPlugin.INSTANCE.getString("UI_Alias_displayName", keyAndExtType);
  }

}
