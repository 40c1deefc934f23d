/*
 * Holds SceneCapModel entries, each of which holds SupportedRuleModel entries.
 */
package lw

data class SupportedSceneCapsModel(
    val sceneCapCnt: Int,
    val sceneCaps: List<SceneCapModel>
)
