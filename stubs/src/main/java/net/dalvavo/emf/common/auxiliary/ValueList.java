/*
 * Stand-in for the maker's ValueList: the concrete FeaturePath.
 */
package net.dalvavo.emf.common.auxiliary;

public interface ValueList extends FeaturePath {
}
