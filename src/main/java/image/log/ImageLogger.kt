/*
 * Logs a message at info level under a fixed tag, only when LogSwitch allows it; null prints as
 * "null".
 */
package image.log

import android.util.Log
import image.compress.LogSwitch

fun log(message: Any?) {
    if (LogSwitch.Companion.isLogEnabled()) {
        Log.i("flutter_image_compress", message?.toString() ?: "null")
    }
}
