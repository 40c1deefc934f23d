/*
 * Lists one scene's supported rules; supportedRuleCnt is stored apart and never checked against
 * the list size.
 */
package lw

data class SceneCapModel(
    val sceneName: String,
    val supportedRuleCnt: Int,
    val supportedRules: List<SupportedRuleModel>,
    val maxCntPerRuleType: Int
)
