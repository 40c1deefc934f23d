package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 时间段 partial 投影 DTO：录像掩码与起止时分秒，共 7 个 Int 字段。
 */
data class CfgTimeSectionPartial(
    val dwRecordMask: Int = 0,
    val nBeginHour: Int = 0,
    val nBeginMin: Int = 0,
    val nBeginSec: Int = 0,
    val nEndHour: Int = 0,
    val nEndMin: Int = 0,
    val nEndSec: Int = 0,
)
