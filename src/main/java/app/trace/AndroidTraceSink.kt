/*
 * Passes section begin and end to android.os.Trace only when isTracing is true. With isTracing
 * fixed false, both calls do nothing.
 */
package app.trace

import android.os.Trace

internal class AndroidTraceSink : TraceHelper.TraceSink {
    // Tracing is always switched off.
    override val isTracing: Boolean
        get() = false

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
}
