/*
 * Holds a date and time as six Long fields, all defaulting to zero.
 */
package app.alarm.model

data class NetTimeModel(
    val year: Long = 0,
    val month: Long = 0,
    val day: Long = 0,
    val hour: Long = 0,
    val minute: Long = 0,
    val second: Long = 0
)
