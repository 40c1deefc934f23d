/*
 * Selects one channel by channelID under loginHandle; no field is validated here.
 */
package nortalix

data class GetNortaLixInfoParam(
    val channelID: Int = 0,
    val loginHandle: Long = 0
)
