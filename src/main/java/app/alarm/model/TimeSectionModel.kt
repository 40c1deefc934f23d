/*
 * Holds one begin-to-end time window in hours, minutes and seconds, plus a recordMask integer.
 */
package app.alarm.model

data class TimeSectionModel(
    val beginHour: Int = 0,
    val beginMin: Int = 0,
    val beginSec: Int = 0,
    val endHour: Int = 0,
    val endMin: Int = 0,
    val endSec: Int = 0,
    val recordMask: Int = 0
)
