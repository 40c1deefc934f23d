package localfile

/**
 * The kind of a file that a play page saves on the phone, as the local file page is opened for it:
 * [getSourceTag] is a recorded video's.
 */
object LocalFileSource {
    const val VIDEO = "video"
    const val IMAGE = "image"

    @JvmStatic
    fun getSourceTag(): String = VIDEO
}
