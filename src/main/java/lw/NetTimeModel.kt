/*
 * Immutable date-time fields stored as Long, each defaulting to zero.
 */
package lw

data class NetTimeModel(
    val year: Long = 0,
    val month: Long = 0,
    val day: Long = 0,
    val hour: Long = 0,
    val minute: Long = 0,
    val second: Long = 0
)
