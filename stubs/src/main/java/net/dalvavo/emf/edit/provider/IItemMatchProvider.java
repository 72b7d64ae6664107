/*
 * Stand-in for the maker's library interface IItemMatchProvider: gives the text of an object's
 * property by id, so that objects can be matched by label or description.
 */
package net.dalvavo.emf.edit.provider;

public interface IItemMatchProvider {

	Object LABEL = new Object();

	Object DESCRIPTION = new Object();

	String getPropertyText(Object object, Object propertyId);
}
