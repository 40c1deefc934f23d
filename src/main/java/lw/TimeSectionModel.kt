/*
 * One begin-to-end span split into hour, minute and second, plus recordMask, all defaulting to
 * zero.
 */
package lw

data class TimeSectionModel(
    val beginHour: Int = 0,
    val beginMin: Int = 0,
    val beginSec: Int = 0,
    val endHour: Int = 0,
    val endMin: Int = 0,
    val endSec: Int = 0,
    val recordMask: Int = 0
)
