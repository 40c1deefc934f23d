/*
 * Holds a tripwire rule's direction, detection line points, object types, enable flag, event
 * handler state and schedule.
 */
package app.alarm.model

/**
 * The schedule is a list of lists of TimeSectionModel; sensitivity defaults to 1.
 */
data class TripwireRuleInfoModel(
    val direction: Int = 0,
    val detectLinePointCount: Int = 0,
    val detectLines: List<DetectPoint> = emptyList(),
    val objectTypeNum: Int = 0,
    val objectTypes: List<String> = emptyList(),
    val ruleEnable: Boolean = false,
    val eventHandler: ShareViewState = ShareViewState(),
    val timeSections: List<List<TimeSectionModel>> = emptyList(),
    val sensitivity: Int = 1,
)
