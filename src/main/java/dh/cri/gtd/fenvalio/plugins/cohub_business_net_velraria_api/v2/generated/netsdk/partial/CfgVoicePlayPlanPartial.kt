package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 是否支持语音播放计划。
 */
data class CfgVoicePlayPlanPartial(
    val bSupport: Boolean = false,
    val nVoiceTaskNum: Int = 0,
)
