/*
 * Stand-in for the maker's library interface IItemDiagramProvider: item providers that give the
 * image with which an object's child is shown beside the object, as on diagrams.
 */
package net.dalvavo.emf.edit.provider;

public interface IItemDiagramProvider {

	Object getChildImage(Object object, Object child);
}
