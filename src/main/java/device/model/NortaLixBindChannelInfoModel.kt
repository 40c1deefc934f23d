/*
 * Holds a bound channel count with its BoundChannelModel list; the count isn't checked against the
 * list.
 */
package device.model

data class NortaLixBindChannelInfoModel(
    val boundChannelNum: Int = 0,
    val boundChannel: List<BoundChannelModel> = emptyList()
)
