/*
 * Holds a bound-channel number alongside a 128-slot channel array that is zero-filled by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Data-class equality compares nBindChannels by array reference, not contents.
 */
@Suppress("ArrayInDataClass")
/**
 * 绑定通道投影。
 * nBindChannelNum + nBindChannels[128]。
 */
data class NetBindChannelsInfoPartial(
    val nBindChannelNum: Int = 0,
    val nBindChannels: IntArray = IntArray(128),
)
