package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * One analysis scene's capabilities (CFG_CAP_SCENE): its name, its supported rules (128 slots) and
 * the rule limit.
 */
data class CfgCapScenePartial(
    val szSceneName: ByteArray = ByteArray(260),
    val nSupportRules: Int = 0,
    val stSpportRules: Array<SceneSupportRulePartial> = Array(128) { SceneSupportRulePartial() },
    val nMaxRules: Int = 0,
)
