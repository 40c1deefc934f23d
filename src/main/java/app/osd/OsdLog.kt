/*
 * Thin wrappers over android.util.Log that prefix every tag with "OSD." so that all of these
 * messages can be filtered together. For example, tag "Foo" is logged as "OSD.Foo".
 */
package app.osd

import android.util.Log

class OsdLog {

    companion object Logger2 {

        fun debug(tag: String, msg: String) {
            Log.d("OSD.$tag", msg)
        }

        fun error(tag: String, msg: String) {
            Log.e("OSD.$tag", msg)
        }

        fun errorWithException(tag: String, msg: String, exception: Throwable) {
            Log.e("OSD.$tag", msg, exception)
        }

        fun info(tag: String, msg: String) {
            Log.i("OSD.$tag", msg)
        }

        fun warn(tag: String, msg: String) {
            Log.w("OSD.$tag", msg)
        }

    }
}
