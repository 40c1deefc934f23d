package app.http2

/**
 * HTTP/2 settings: values indexed by setting id, with one bit per id in [presentFlags] marking
 * the ids that have been set.
 */
class Settings2 {
    /**
     * Bit i set means values[i] holds an assigned value. Ids run from 0 until COUNT (10), so they
     * fit in one Int.
     */
    private var presentFlags = 0
    private val values = IntArray(COUNT)

    /**
     * Unset ids read as 0, the IntArray default, so check isSet first. Ids outside 0 until COUNT
     * throw ArrayIndexOutOfBoundsException.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    /**
     * -1 if the setting hasn't been set.
     */
    val headerTableSize: Int
        get() = if (presentFlags and (1 shl HEADER_TABLE_SIZE) != 0) values[HEADER_TABLE_SIZE] else -1

    /**
     * [Int.MAX_VALUE] if the setting hasn't been set.
     */
    val maxConcurrentStreams: Int
        get() = if (presentFlags and (1 shl MAX_CONCURRENT_STREAMS) != 0) values[MAX_CONCURRENT_STREAMS] else Int.MAX_VALUE

    /**
     * [DEFAULT_INITIAL_WINDOW_SIZE] if the setting hasn't been set.
     */
    val initialWindowSize: Int
        get() = if (presentFlags and (1 shl INITIAL_WINDOW_SIZE) != 0) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

    /**
     * @param defaultValue returned if the setting hasn't been set.
     */
    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and (1 shl MAX_FRAME_SIZE) != 0) values[MAX_FRAME_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        val bit = 1 shl id
        return presentFlags and bit != 0
    }

    operator fun set(id: Int, value: Int): Settings2 {
        // Out-of-range ids are ignored: they neither throw nor set a flag.
        if (id >= 0 && id < values.size) {
            presentFlags = presentFlags or (1 shl id)
            values[id] = value
        }
        return this
    }

    fun size(): Int {
        // Counts only assigned ids. For example, after setting ids 1 and 7 this returns 2.
        return Integer.bitCount(presentFlags)
    }

    /**
     * Only ids set in other are copied. Ids unset there keep this object's values.
     */
    fun merge(other: Settings2) {
        for (i in 0 until COUNT) {
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    companion object {
        const val HEADER_TABLE_SIZE = 1
        const val MAX_CONCURRENT_STREAMS = 4
        const val INITIAL_WINDOW_SIZE = 7
        const val MAX_FRAME_SIZE = 5
        const val COUNT = 10
        const val DEFAULT_INITIAL_WINDOW_SIZE = 65535
    }
}
