/*
 * Adds no members, so an implementer must supply all of TypeSystemContext, isEqualTypes included.
 */
package typesystem

public interface ExtendedTypeSystemContext : TypeSystemContext
