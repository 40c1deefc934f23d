/*
 * Converts between int flags and Booleans: any nonzero value, for example -1, is true, and true
 * maps back to 1.
 */
package app.util2

fun Int.intToBoolean(): Boolean = this != 0
fun Boolean.booleanToInt(): Int = if (this) 1 else 0
