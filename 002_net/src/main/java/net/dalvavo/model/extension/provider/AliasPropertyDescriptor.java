/*
 * Wraps another property descriptor so that a string attribute's alias can be shown and edited as
 * its own property. Display text, category, feature, choices and editability are forwarded to the
 * delegate, while the id is rewritten through the variant. Set, reset and is-set checks look up
 * the element's alias for the delegate's feature through ExtraInfoUtil.findAlias and pass it to
 * the abstract isAliasSet, removeAlias and setAlias hooks that subclasses supply.
 */
package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.Objects;

import net.dalvavo.model.extension.Alias;
import net.dalvavo.emf.edit.provider.Variant;
import net.dalvavo.model.extension.ExtraInfoUtil;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

public abstract class AliasPropertyDescriptor<V extends Variant> extends ItemPropertyDescriptor {
    /**
     * Source for the forwarded queries and for the attribute the alias belongs to; the constructor
     * rejects null.
     */
    protected IItemPropertyDescriptor delegate;
    /**
     * Supplies the id rewriting in getId and is exposed to subclasses through getVariant; the
     * constructor rejects null.
     */
    protected V variant;

    public AliasPropertyDescriptor(AdapterFactory adapterFactory, IItemPropertyDescriptor itemPropertyDescriptor, V variant) {
        // The superclass gets no feature, labels or flags, which is why the queries it would
        // answer from them are overridden here.
        super(adapterFactory, null, null, null, null, false, false, false, null, null, null);

        Objects.requireNonNull(itemPropertyDescriptor, "itemPropertyDescriptor");
        Objects.requireNonNull(variant, "variant");

        delegate = itemPropertyDescriptor;
        this.variant = variant;
    }

    protected V getVariant() {
        return variant;
    }

    @Override
    public String getCategory(Object object) {
        return delegate.getCategory(object);
    }

    @Override
    public String getDescription(Object object) {
        return delegate.getDescription(object);
    }

    @Override
    public String getDisplayName(Object object) {
        return delegate.getDisplayName(object);
    }

    @Override
    public String[] getFilterFlags(Object object) {
        return delegate.getFilterFlags(object);
    }

    @Override
    public String getId(Object object) {
        String id = delegate.getId(object);
        // The id is the delegate's id passed through the variant, so it differs from the
        // delegate's own id by whatever wrapPropertyID adds.
        return variant.wrapPropertyID(id).toString();
    }

    @Override
    public Object getHelpContextIds(Object object) {
        return delegate.getHelpContextIds(object);
    }

    @Override
    public boolean isPropertySet(Object object) {
        // Objects that are not EObjects, and elements with no alias found, report the property as
        // unset; only an existing alias goes on to the subclass check.
        if (object instanceof EObject) {
            EObject element = (EObject) object;
            EAttribute aliasAttribute = getAliasAttribute(object);
            Alias alias = ExtraInfoUtil.findAlias(element, aliasAttribute, false);
            return alias == null ? false : isAliasSet(element, aliasAttribute, alias);
        } else {
            return false;
        }
    }

    @Override
    public boolean canSetProperty(Object object) {
        return delegate.canSetProperty(object);
    }

    @Override
    public void resetPropertyValue(Object object) {
        // Unlike isPropertySet, this casts without checking, so the caller must pass an EObject.
        EObject element = (EObject) object;
        EditingDomain editingDomain = getEditingDomain(object);
        EAttribute aliasAttribute = getAliasAttribute(object);
        Alias alias = ExtraInfoUtil.findAlias(element, aliasAttribute, false);
        // Removal happens only when an alias exists and the subclass reports it as set, so
        // resetting an unset property changes nothing.
        if (alias != null && isAliasSet(element, aliasAttribute, alias)) {
            removeAlias(editingDomain, element, aliasAttribute, alias);
        }
    }

    @Override
    public void setPropertyValue(Object object, Object value) {
        EObject element = (EObject) object;
        EditingDomain editingDomain = getEditingDomain(object);
        EAttribute aliasAttribute = getAliasAttribute(object);
        // The alias found may be null, so setAlias has to handle both creating and updating; the
        // value is cast to String, so only string values are accepted.
        setAlias(editingDomain, element, aliasAttribute, ExtraInfoUtil.findAlias(element, aliasAttribute, false), (String) value);
    }

    @Override
    public Object getFeature(Object object) {
        return delegate.getFeature(object);
    }

    @Override
    public boolean isMany(Object object) {
        return delegate.isMany(object);
    }

    @Override
    public Collection<?> getChoiceOfValues(Object object) {
        return delegate.getChoiceOfValues(object);
    }

    @Override
    public boolean isMultiLine(Object object) {
        return delegate.isMultiLine(object);
    }

    @Override
    public boolean isSortChoices(Object object) {
        return delegate.isSortChoices(object);
    }

    protected abstract boolean isAliasSet(EObject object, EAttribute aliasAttribute, Alias alias);

    protected abstract void removeAlias(EditingDomain editingDomain, EObject object, EAttribute aliasAttribute, Alias alias);

    protected abstract void setAlias(EditingDomain editingDomain, EObject object, EAttribute aliasAttribute, Alias alias, String aliasText);

    protected EAttribute getAliasAttribute(Object object) {
        Object feature = delegate.getFeature(object);
        // The assert runs only with assertions enabled; otherwise a feature that is not an
        // EAttribute fails at the cast with a ClassCastException.
        assert ExtraInfoUtil.isSingleStringAttribute(feature) : "The feature must can have an alias";
        return (EAttribute) feature;
    }
}
