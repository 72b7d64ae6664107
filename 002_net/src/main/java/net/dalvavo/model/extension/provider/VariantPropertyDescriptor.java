package net.dalvavo.model.extension.provider;

import java.util.Collection;
import java.util.Objects;

import net.dalvavo.emf.edit.provider.Variant;
import net.dalvavo.model.extension.Alias;
import net.dalvavo.model.extension.ExtraInfoUtil;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;

/**
 * This is the item descriptor for each alias feature.
 * <p>
 * This can be extended from some sub alias extensions of various extension targets.
 * The extended class should implements the following abstract methods
 * <ul>
 * <li>{@link VariantPropertyDescriptor#isPropertySet(EObject, EAttribute, net.dalvavo.model.extension.Alias)}
 * <li>{@link VariantPropertyDescriptor#resetPropertyValue(EditingDomain, EObject, EAttribute, net.dalvavo.model.extension.Alias)}
 * <li>{@link VariantPropertyDescriptor#setPropertyValue(EditingDomain, EObject, EAttribute, net.dalvavo.model.extension.Alias, String)}
 * </ul>
 *
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 *
 * @generated
 */
@SuppressWarnings({"checkstyle:RedundantModifier", "checkstyle:MemberName", "checkstyle:DefaultComesLast"
, "checkstyle:FinalClass", "checkstyle:MissingOverride", "checkstyle:Indentation", "checkstyle:FinalLocalVariable"})
public abstract class VariantPropertyDescriptor<V extends Variant>
  extends ItemPropertyDescriptor {
  /**
   * The underlying property descriptor
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected IItemPropertyDescriptor itemPropertyDescriptor;

  /**
   * Property descriptor variant
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected V variant;

  /**
   * This constructs the item property descriptor for the given feature and variant
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public VariantPropertyDescriptor(
    AdapterFactory adapterFactory,
    IItemPropertyDescriptor pd,
    V variant
    ) {
    super(
      adapterFactory,
      null, null, null, (EStructuralFeature)null,
      false, false, false, null, null, null
      );
    Objects.requireNonNull(pd, "itemPropertyDescriptor");
    this.itemPropertyDescriptor = pd;

    Objects.requireNonNull(variant, "variant");
    this.variant = variant;
  }

  /**
   * Get the wrapping variant
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected V getVariant() {
    return this.variant;
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getCategory(
   * java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getCategory(Object object) {
    return itemPropertyDescriptor.getCategory(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getDescription
   * (java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getDescription(Object object) {
    return itemPropertyDescriptor.getDescription(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getDisplayName
   * (java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getDisplayName(Object object) {
    return itemPropertyDescriptor.getDisplayName(object);
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getFilterFlags(java.lang.Object)
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String[] getFilterFlags(Object object) {
    return itemPropertyDescriptor.getFilterFlags(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getId(java.
   * lang .Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String getId(Object object) {
    String pid = itemPropertyDescriptor.getId(object);
    return variant.wrapPropertyID(pid).toString();
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getHelpContextIds(java.lang.Object)
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object getHelpContextIds(Object object) {
    return itemPropertyDescriptor.getHelpContextIds(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#isPropertySet
   * (java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isPropertySet(Object object) {
    if (object instanceof EObject) {
      EObject eobject = (EObject)object;
      EAttribute feature = getAliasingAttribute(object);

      Alias alias = ExtraInfoUtil.findAlias(eobject, feature, false);
      return null != alias && this.isPropertySet(eobject, feature, alias);
    }
    return false;
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#canSetProperty
   * (java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean canSetProperty(Object object) {
    return itemPropertyDescriptor.canSetProperty(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#resetPropertyValue
   * (java.lang.Object) <!-- begin-user-doc --> <!--
   * end-user-doc -->
   * @generated
   */
  @Override
  public void resetPropertyValue(Object object) {
    EObject eobject = (EObject)object;
    EditingDomain domain = this.getEditingDomain(object);
    EAttribute feature = getAliasingAttribute(object);

    Alias alias = ExtraInfoUtil.findAlias(eobject, feature, false);
    if (null != alias && this.isPropertySet(eobject, feature, alias)) {
      this.resetPropertyValue(domain, eobject, feature, alias);
    }
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#setPropertyValue
   * (java.lang.Object, java.lang.Object) <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void setPropertyValue(Object object, Object value) {
    EObject eobject = (EObject)object;
    EditingDomain domain = this.getEditingDomain(object);
    EAttribute feature = getAliasingAttribute(object);

    Alias alias = ExtraInfoUtil.findAlias(eobject, feature, false);
    this.setPropertyValue(domain, eobject, feature, alias, (String)value);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getFeature(java
   * .lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object getFeature(Object object) {
    return itemPropertyDescriptor.getFeature(object);
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemPropertyDescriptor#isMany(java.lang.Object) <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isMany(Object object) {
    return itemPropertyDescriptor.isMany(object);
  }

  /**
   * {@inheritDoc}
   * @see
   * org.eclipse.emf.edit.provider.ItemPropertyDescriptor#getChoiceOfValues
   * (java.lang.Object) <!-- begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Collection<?> getChoiceOfValues(Object object) {
    return itemPropertyDescriptor.getChoiceOfValues(object);
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemPropertyDescriptor#isMultiLine(java.lang.Object) <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isMultiLine(Object object) {
    return itemPropertyDescriptor.isMultiLine(object);
  }

  /**
   * {@inheritDoc}
   * @see org.eclipse.emf.edit.provider.ItemPropertyDescriptor#isSortChoices(java.lang.Object) <!--
   * begin-user-doc --> <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean isSortChoices(Object object) {
    return itemPropertyDescriptor.isSortChoices(object);
  }

  /**
   * Check if a property of a eobject instance has been set
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected abstract boolean isPropertySet(
    EObject eobject,
    EAttribute feature,
    Alias alias
    );

  /**
   * Reset the property value
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected abstract void resetPropertyValue(
    EditingDomain domain,
    EObject eobject,
    EAttribute feature,
    Alias alias
    );

  /**
   * Set the property value
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected abstract void setPropertyValue(
    EditingDomain domain,
    EObject eobject,
    EAttribute feature,
    Alias alias,
    String value
    );

  /**
   * Get aliasing feature of the specified object
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected EAttribute getAliasingAttribute(Object object) {
    Object f = itemPropertyDescriptor.getFeature(object);

    assert ExtraInfoUtil.isSingleStringAttribute(f) : "The feature must can have an alias";

    return (EAttribute)f;
  }

}
