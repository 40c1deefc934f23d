/*
 * Pairs a video channel count with a separate list of channel IDs.
 */
package nortalix.model

data class BoundChannelModel(
    val videoChannelNum: Int = 0,
    val videoChannelIDList: List<Int> = emptyList(),
)
