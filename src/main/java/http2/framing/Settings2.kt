package http2.framing

/** HTTP/2 connection settings. */
class Settings2 {
  /** A bitfield of which [values] are present and valid. */
  private var _set = 0

  private val values = IntArray(COUNT)

  operator fun set(
    id: Int,
    value: Int,
  ): Settings2 {
    if (id < 0 || id >= values.size) return this // Discard unknown settings.
    // Bit position equals the setting id; for example, id 4 sets bit 0x10. Ids run from 0 to COUNT
    // - 1, so all ten fit in an Int.
    _set = _set or (1 shl id)
    values[id] = value
    return this
  }

  /** Returns true if a value has been assigned for the setting `id`. */
  fun isSet(id: Int): Boolean {
    return _set and (1 shl id) != 0
  }

  /** Returns the value for the setting `id`, or 0 if unset. */
  fun getValue(id: Int): Int {
    return values[id]
  }

  /** Returns the total known settings. */
  fun size(): Int {
    return Integer.bitCount(_set)
  }

  fun getHeaderTableSize(): Int {
    // 0x2 is 1 shl HEADER_TABLE_SIZE. Returns -1, not 0, when the peer never sent it.
    return if (_set and 0x2 !=
      0
    ) {
      values[HEADER_TABLE_SIZE]
    } else {
      -1
    }
  }

  /**
   * 0x10 is 1 shl MAX_CONCURRENT_STREAMS. Unset means no limit.
   */
  val maxConcurrentStreams: Int
    get() = if (_set and 0x10 != 0) values[MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE

  fun getMaxFrameSize(defaultValue: Int): Int {
    // 0x20 is 1 shl MAX_FRAME_SIZE.
    return if (_set and 0x20 != 0) values[MAX_FRAME_SIZE] else defaultValue
  }

  /**
   * 0x80 is 1 shl INITIAL_WINDOW_SIZE. Unset falls back to 65535.
   */
  val initialWindowSize: Int
    get() = if (_set and 0x80 != 0) values[INITIAL_WINDOW_SIZE] else DEFAULT_INITIAL_WINDOW_SIZE

  /**
   * Settings present in other overwrite ours. Settings absent from other keep their current value.
   */
  fun merge(other: Settings2) {
    for (i in 0 until COUNT) {
      if (!other.isSet(i)) continue
      set(i, other.getValue(i))
    }
  }

  companion object {
    /** HPACK header compressor table size. */
    const val HEADER_TABLE_SIZE: Int = 1

    /** Count of request allowed to be outstanding on this peer. */
    const val MAX_CONCURRENT_STREAMS: Int = 4

    /** Window size in bytes. */
    const val INITIAL_WINDOW_SIZE: Int = 7

    /** Size of the largest data payload frame allowed to be sent to this peer in bytes. */
    const val MAX_FRAME_SIZE: Int = 5
    const val DEFAULT_INITIAL_WINDOW_SIZE: Int = 65535

    /** Total number of settings. */
    const val COUNT: Int = 10
  }
}
