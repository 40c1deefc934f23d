/*
 * Holds one tripwire rule's detection lines, object types, schedule, event handler and
 * sensitivity.
 */
package lw

/**
 * Defaults give a disabled rule with empty lists; sensitivity defaults to 1, while the other
 * numbers default to 0.
 */
data class TripwireRuleInfoModel(
    val direction: Int = 0,
    val detectLinePointCount: Int = 0,
    val detectLines: List<DetectLineModel> = emptyList(),
    val objectTypeNum: Int = 0,
    val objectTypes: List<String> = emptyList(),
    val ruleEnable: Boolean = false,
    val eventHandler: AlarmMsgHandleModel = AlarmMsgHandleModel(),
    val timeSections: List<List<TimeSectionModel>> = emptyList(),
    val sensitivity: Int = 1
)
