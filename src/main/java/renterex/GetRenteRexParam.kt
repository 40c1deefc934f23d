/*
 * Holds a channel ID and login handle for a get request, both defaulting to zero.
 */
package renterex

data class GetRenteRexParam(
    val channelID: Int = 0,
    val loginHandle: Long = 0
)
