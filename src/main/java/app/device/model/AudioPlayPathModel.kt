/*
 * Pairs an audio play path with an upload support flag.
 */
package app.device.model

data class AudioPlayPathModel(
    val path: String = "",
    val supportUpload: Boolean = false,
)
