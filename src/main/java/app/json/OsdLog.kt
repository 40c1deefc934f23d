/*
 * Wraps android.util.Log and prefixes every tag with "OSD.". For example, warn("X", msg) writes a
 * warning under the tag "OSD.X".
 */
package app.json

import android.util.Log

class OsdLog {
    companion object Logger2 {

        fun debug(tag: String, msg: String) {
            Log.d("OSD.$tag", msg)
        }

        fun info(tag: String, msg: String) {
            Log.i("OSD.$tag", msg)
        }

        fun warn(tag: String, msg: String) {
            Log.w("OSD.$tag", msg)
        }

        fun error(tag: String, msg: String) {
            Log.e("OSD.$tag", msg)
        }

        fun errorWithException(tag: String, msg: String, exception:Throwable) {
            Log.e("OSD.$tag", msg, exception)
        }
    }
}
