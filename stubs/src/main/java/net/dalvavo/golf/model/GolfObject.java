/*
 * Stand-in for the host tool's model interface GolfObject (the tool is not rebuilt): a plain
 * marker interface for the tool's model objects.
 */
package net.dalvavo.golf.model;

public interface GolfObject {
}
