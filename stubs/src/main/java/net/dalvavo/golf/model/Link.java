/*
 * Stand-in for the host tool's model interface Link (the tool is not rebuilt): a plain marker
 * interface; Hyperlink declares the members it needs itself.
 */
package net.dalvavo.golf.model;

public interface Link extends GolfObject {
}
