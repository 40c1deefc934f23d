/*
 * Names the integers 0 through 4 as read-only properties of a singleton.
 */
package app.device3

/**
 * 通用数值常量。
 */
object NumericCodes {
    val zero = 0
    val one = 1
    val two = 2
    val three = 3
    val four = 4
}
