/*
 * Declares an abstract base for read-only collections of untyped elements.
 */
package data.collection

abstract class ObjectCollection : Collection<Any>
