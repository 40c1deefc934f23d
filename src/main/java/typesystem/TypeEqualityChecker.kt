/*
 * A single-method contract that compares two rigid types for equality; TypeSystemContext inherits
 * it.
 */
package typesystem

interface TypeEqualityChecker {
    fun isEqualTypes(a: RigidTypeMarker, b: RigidTypeMarker): Boolean
}
