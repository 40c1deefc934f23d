/*
 * A KotlinTypeMarker subtype with no members, whose bounds lowerBound and upperBound in
 * TypeSystemContext return as rigid types.
 */
package typesystem

public interface TypeMarker : KotlinTypeMarker
