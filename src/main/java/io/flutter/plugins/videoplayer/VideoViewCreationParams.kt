package io.flutter.plugins.videoplayer

/**
 * Params used to create a platform video view.
 *
 * Generated class from Pigeon that represents data sent in messages.
 */
data class VideoViewCreationParams
(
    val playerId: Long,
) {
  /**
   * Converts this [VideoViewCreationParams] instance into a [List] to pass through platform
   * channels.
   */
  fun toList(): List<Any> =

      listOf(
    playerId,
)

  // fromList expects playerId at index 0 as a Long. An Int or null there makes the cast throw, and
  // an empty list throws IndexOutOfBoundsException.
  companion object {
    /** Helper for creating the [VideoViewCreationParams] from a [List] received from FlutterApi. */
    fun fromList(list: List<Any?>): VideoViewCreationParams =
        VideoViewCreationParams(
          playerId = list[0] as Long
      )
  }

  override fun equals(other: Any?): Boolean {
    if (other !is VideoViewCreationParams) {
      return false
    }
    if (this === other) {
      return true
    }

    // Equality compares the toList contents, so it matches what crosses the channel. Any other
    // type returns false before that.
    return PigeonUtils.deepEquals(toList(), other.toList())
  }

  /** Generate a hash code (to support [equals]) */
  override fun hashCode(): Int = toList().hashCode()

  /** Generate a toString method (for debug printing) */
  override fun toString(): String {
    val sb = StringBuilder()
    sb.append("PlatformVideoViewCreationParams(")
      sb.append("playerId=")
      sb.append(playerId)
    sb.append(")")
    return sb.toString()
  }
}
