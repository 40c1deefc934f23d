package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * One rule that a scene supports (SCENE_SUPPORT_RULE): the rule type, the object types, actions,
 * detect and face types it takes, and its trigger flags. The name lists default empty; the device
 * fills them.
 */
data class SceneSupportRulePartial(
    val dwSupportedRule: Int = 0,
    val nSupportedObjectTypeNum: Int = 0,
    val szObjectTypeName: Array<ByteArray> = emptyArray(),
    val nSupportedActionsNum: Int = 0,
    val szSupportedActions: Array<ByteArray> = emptyArray(),
    val nSupportedDetectTypeNum: Int = 0,
    val szSupportedDetectTypes: Array<ByteArray> = emptyArray(),
    val nSupportFaceTypeNum: Int = 0,
    val szSupportFaceTypes: Array<ByteArray> = emptyArray(),
    val bTriggerPosition: Boolean = false,
    val bTriggerTrack: Boolean = false,
    val bFaceDetection: Boolean = false,
    val nSupportFeactureNum: Int = 0,
    val emFeatureList: IntArray = IntArray(0),
)
