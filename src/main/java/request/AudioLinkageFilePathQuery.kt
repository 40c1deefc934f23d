package request

/**
 * Asks for the folders of a channel's speaker that hold the audio files an alarm may play.
 */
data class AudioLinkageFilePathQuery(
    val channel: Int = 0,
    val loginHandle: Long = 0L,
)
