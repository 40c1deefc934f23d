/*
 * Pairs a rule type with object types; objectTypeCnt is not checked against objectTypes.size.
 */
package lw

data class SupportedRuleModel(
    val ruleType: Int,
    val objectTypeCnt: Int,
    val objectTypes: List<String>
)
