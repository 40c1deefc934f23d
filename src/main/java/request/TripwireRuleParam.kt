package request

import app.alarm.model.TripwireRuleInfoModel

/**
 * Writes a channel's tripwire (cross line) rule.
 */
data class TripwireRuleParam(
    val channel: Int = 0,
    val config: TripwireRuleInfoModel = TripwireRuleInfoModel(),
    val loginHandle: Long = 0L,
)
