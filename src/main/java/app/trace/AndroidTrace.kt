/*
 * Forwards trace sections to android.os.Trace only while isTracing holds. Here isTracing always
 * returns false, so nothing is forwarded.
 */
package app.trace

import android.os.Trace

internal class AndroidTrace : Trace2.TraceSink {

    override fun beginSection(name: String) {
        if (isTracing) {
            Trace.beginSection(name)
        }
    }

    override fun endSection() {
        if (isTracing) {
            Trace.endSection()
        }
    }

    override val isTracing: Boolean
        get() {
            return false
        }
}
