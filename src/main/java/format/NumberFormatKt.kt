/*
 * Adds an Int extension that left-pads values below 10 with a zero.
 */
package format

fun Int.padTwoDigits(): String = if (this < 10) "0$this" else this.toString()
