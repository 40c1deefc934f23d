package request

/**
 * Asks for the video analysis scenes and rules that a channel supports.
 */
data class CommonVideoRuleCapsRequest(
    val channel: Int = 0,
    val loginHandle: Long = 0L,
)
