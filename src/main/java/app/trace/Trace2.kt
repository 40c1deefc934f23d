/*
 * Static tracing entry points that all delegate to a single AndroidTrace sink, created on first
 * use. noOp is a handle that has no members.
 */
package app.trace

object Trace2 {

    @JvmField
    val noOp: TraceHandle = NoOpTrace()

    private var cachedSink: TraceSink? = null

    @JvmStatic
    fun beginSection(name: String) {
        sink().beginSection(name)
    }

    @JvmStatic
    fun endSection() {
        sink().endSection()
    }

    @JvmStatic
    fun isTracing(): Boolean {
        return sink().isTracing
    }

    /**
     * Creates the sink on the first call and returns the cached instance on every later call.
     */
    private fun sink(): TraceSink {
        if (cachedSink == null) {
            synchronized(Trace2::class.java) {
                cachedSink = AndroidTrace()
            }
        }
        return cachedSink!!
    }

    interface TraceHandle

    private class NoOpTrace : TraceHandle

    internal interface TraceSink {
        fun beginSection(name: String)
        fun endSection()
        val isTracing: Boolean
    }
}
