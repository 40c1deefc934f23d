package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 支持的场景列表（scenes），默认 32 项。
 */
data class CfgVacapSupportedscenesPartial(
    val nScenes: Int = 0,
    val stScenes: Array<CfgCapScenePartial> = Array(32) { CfgCapScenePartial() },
)
