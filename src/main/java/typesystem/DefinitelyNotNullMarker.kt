/*
 * A marker with no members, under TypeMarker, and the result type of asDefinitelyNotNull in
 * TypeSystemContext.
 */
package typesystem

public interface DefinitelyNotNullMarker : TypeMarker
