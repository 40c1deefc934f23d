/*
 * A marker with no members under KotlinTypeMarker; isEqualTypes compares values of this type and
 * SimpleTypeMarker refines it.
 */
package typesystem

public interface RigidTypeMarker : KotlinTypeMarker
