package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 绝对时间段：起止时间（NetTimePartial）与启用标志。
 */
data class NetAbsoluteTimeInfoPartial(
    val stuStartTime: NetTimePartial = NetTimePartial(),
    val stuStopTime: NetTimePartial = NetTimePartial(),
    val bEnable: Boolean = false,
)
