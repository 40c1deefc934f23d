/*
 * Groups a scene name with its supported rules, their count and a per-rule-type maximum.
 */
package app.alarm.model

data class SceneCapModel(
    val sceneName: String,
    val supportedRuleCnt: Int,
    val supportedRules: List<SupportedRuleModel>,
    val maxCntPerRuleType: Int
)
