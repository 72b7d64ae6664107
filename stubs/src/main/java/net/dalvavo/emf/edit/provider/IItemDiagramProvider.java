/*
 * Stand-in for the maker's library interface IItemDiagramProvider: marks item providers whose
 * objects the host tool may show on diagrams.
 */
package net.dalvavo.emf.edit.provider;

public interface IItemDiagramProvider {
}
