/*
 * Writes info-level Android log messages under the tag "ChbCustomCorePlay." followed by the
 * caller's tag.
 */
package app.log

import android.util.Log

class PlayLog {
    companion object {
        fun info(tag: String, msg: String) {
            Log.i("ChbCustomCorePlay.$tag", msg)
        }
    }
}
