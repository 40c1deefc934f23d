/*
 * The root marker here: RigidTypeMarker, SimpleTypeMarker and TypeMarker all descend from it.
 */
package typesystem

public interface KotlinTypeMarker
