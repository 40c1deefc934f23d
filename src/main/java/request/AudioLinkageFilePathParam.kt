package request

import app.device.model.AudioLinkageFilePathInfoModel

/**
 * Writes the audio file folders of a channel's speaker.
 */
data class AudioLinkageFilePathParam(
    val channel: Int = 0,
    val config: AudioLinkageFilePathInfoModel = AudioLinkageFilePathInfoModel(),
    val loginHandle: Long = 0L,
)
