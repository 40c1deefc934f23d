/*
 * Static tracing facade. It lazily creates a single AndroidTraceSink and forwards begin, end and
 * isTracing calls to it.
 */
package app.trace

public object TraceHelper {
    @JvmField
    public val noopFactory: TraceFactory = NoopTraceFactory()
    @Volatile
    private var sink: TraceSink? = null

    @JvmStatic
    public fun beginSection(name: String) {
        getSink().beginSection(name)
    }

    @JvmStatic
    public fun endSection() {
        getSink().endSection()
    }

    /**
     * Double-checked creation: the volatile read skips the lock once the sink is set. The second
     * read inside the lock stops two threads from each creating a sink.
     */
    private fun getSink(): TraceSink {
        val current = sink
        if (current == null) {
            synchronized(TraceHelper::class.java) {
                sink?.let { return it }
                val created = AndroidTraceSink()
                sink = created
                return created
            }
        }
        return current
    }

    @JvmStatic
    public fun isTracing(): Boolean {
        return getSink().isTracing
    }

    public interface TraceFactory

    private class NoopTraceFactory : TraceFactory

    public interface TraceSink {
        val isTracing: Boolean

        fun beginSection(name: String)

        fun endSection()
    }
}
