/*
 * Exposes the integers 0 and 1 as named read-only properties of a singleton.
 */
package app.device3

/**
 * 0/1 两个取值的常量。
 */
object BinaryFlags {
    val zero = 0
    val one = 1
}
