/*
 * A refinement of RigidTypeMarker with no members, obtained from a rigid type through
 * asSimpleType.
 */
package typesystem

public interface SimpleTypeMarker : RigidTypeMarker
