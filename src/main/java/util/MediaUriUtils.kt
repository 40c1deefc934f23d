package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

/**
 * Media store helpers of the local files: the uri of a saved file, and the scan that makes the
 * gallery show saved pictures and videos.
 */
object MediaUriUtils {

    @JvmStatic
    fun getContentUri(context: Context, path: String): Uri = Uri.fromFile(File(path))

    /** Asks the media scanner to index each uri, typed as image or video. */
    @JvmStatic
    fun scanUris(context: Context, uris: List<Uri>, isImage: Boolean) {
        val type = if (isImage) "image/*" else "video/*"
        uris.forEach { uri ->
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setDataAndType(uri, type))
        }
    }
}
