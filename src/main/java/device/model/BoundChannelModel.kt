/*
 * Holds a video channel count with its ID list; the count isn't checked against the list.
 */
package device.model

data class BoundChannelModel(
    val videoChannelNum: Int = 0,
    val videoChannelIDList: List<Int> = emptyList()
)
