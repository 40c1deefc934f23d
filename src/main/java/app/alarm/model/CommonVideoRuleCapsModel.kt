/*
 * Carries video rule capability limits together with supported scene capabilities.
 */
package app.alarm.model

/**
 * Fields lack defaults, so callers must supply all three.
 */
data class CommonVideoRuleCapsModel(
    val supportedSceneCapCnt: Int,
    val maxTotalRuleCnt: Int,
    val supportedSceneCaps: SupportedSceneCapsModel
)
