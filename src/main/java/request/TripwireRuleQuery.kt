package request

/**
 * Asks for a channel's tripwire (cross line) rule.
 */
data class TripwireRuleQuery(
    val channel: Int = 0,
    val loginHandle: Long = 0L,
)
