package io.flutter.plugins.videoplayer

/**
 * Video position details.
 *
 * Generated class from Pigeon that represents data sent in messages.
 */
data class PlaybackState
(
    val playPosition: Long,
    val bufferPosition: Long,
) {
  /**
   * Converts this [PlaybackState] instance into a [List] to pass through platform channels.
   */
  fun toList(): List<Any> =

      listOf(
    playPosition,
    bufferPosition,
)

  // Fields are read by position, matching toList: index 0 is playPosition and index 1 is
  // bufferPosition. Both must be Long or the cast throws.
  companion object {
    /** Helper for creating the [PlaybackState] from a [List] sent to FlutterApi. */
    fun fromList(list: List<Any?>): PlaybackState =
        PlaybackState(
          playPosition = list[0] as Long,
          bufferPosition = list[1] as Long
      )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is PlaybackState) {
      return false
    }
    if (this === other) {
      return true
    }

    // Order matters: (1000, 5000) equals (1000, 5000) but not (5000, 1000).
    return PigeonUtils.deepEquals(toList(), other.toList())
  }

  /** Generate a hash code (to support [equals]) */
  override fun hashCode(): Int = toList().hashCode()

  /** Generate a toString method (for debug printing) */
  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("PlaybackState(")
      sb.append("playPosition=")
      sb.append(playPosition)
      sb.append(", ")
      sb.append("bufferPosition=")
      sb.append(bufferPosition)
    sb.append(")")
    return sb.toString()
  }
}
