/*
 * Stand-in for the maker's library interface Variant: a variant of a property (such as an alias
 * under a key), whose descriptor carries an id of its own. The host tool hands variants in.
 */
package net.dalvavo.emf.edit.provider;

public interface Variant {

	String getKey();

	Object wrapPropertyID(Object propertyID);
}
