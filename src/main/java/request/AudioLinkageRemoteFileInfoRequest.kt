package request

/**
 * Asks for the files in one directory of the device (the audio files an alarm may play).
 */
data class AudioLinkageRemoteFileInfoRequest(
    val loginHandle: Long = 0L,
    val path: String = "",
)
