/*
 * Top-level capability list of scene capabilities, with a separate count field.
 */
package app.alarm.model

data class SupportedSceneCapsModel(
    val sceneCapCnt: Int,
    val sceneCaps: List<SceneCapModel>
)
