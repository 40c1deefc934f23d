/*
 * Pairs a numeric rule type with the object types it accepts and their count.
 */
package app.alarm.model

data class SupportedRuleModel(
    val ruleType: Int,
    val objectTypeCnt: Int,
    val objectTypes: List<String>
)
