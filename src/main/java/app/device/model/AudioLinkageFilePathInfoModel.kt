/*
 * Holds a list of audio play paths and a separate path count.
 */
package app.device.model

data class AudioLinkageFilePathInfoModel(
    val audioPlayPath: List<AudioPlayPathModel> = emptyList(),
    val audioPlayPathNum: Int = 0,
)
