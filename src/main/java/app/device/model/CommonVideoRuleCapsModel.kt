package app.device.model

//通用视频规则能力
data class CommonVideoRuleCapsModel(
    val supportedSceneCapCnt: Int,
    val maxTotalRuleCnt: Int,
    val supportedSceneCaps: SupportedSceneCaps,
)
