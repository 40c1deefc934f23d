/*
 * Receives decoded HTTP/2 frame events, each tagged with its stream id: data, request headers,
 * response headers and stream resets. NO_OP is a shared handler that accepts every event. It
 * discards data by skipping exactly the announced byte count, returns true from every Boolean
 * callback and ignores resets.
 */
package http2.framing

import okhttp3.internal.http2.ErrorCode
import stream.ByteSource
import java.io.IOException

/**
 * Receives HTTP/2 stream events. [NO_OP] accepts every event and skips received data.
 */
interface FrameHandler {

  /**
   * @throws IOException if skipping [byteCount] bytes of [source] fails.
   */
  @Throws(IOException::class)
  fun onData(streamId: Int, source: ByteSource, byteCount: Int, last: Boolean): Boolean

  fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean

  fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

  fun onRstStream(streamId: Int, errorCode: ErrorCode)

  companion object {
    // Exposed as a static field so Java callers can read it directly.
    @JvmField
    val NO_OP: FrameHandler = NoOpFrameHandler()

    private class NoOpFrameHandler : FrameHandler {
      @Throws(IOException::class)
      override fun onData(
        streamId: Int,
        source: ByteSource,
        byteCount: Int,
        last: Boolean,
      ): Boolean {
        // Skipping consumes exactly this frame's payload, so the source is left at the next frame.
        // Otherwise unread data bytes would be read as frame input.
        source.skip(byteCount.toLong())
        return true
      }

      override fun onRequestHeaders(
        streamId: Int,
        requestHeaders: List<Header>,
      ): Boolean {
        return true
      }

      override fun onHeaders(
        streamId: Int,
        responseHeaders: List<Header>,
        last: Boolean,
      ): Boolean {
        return true
      }

      override fun onRstStream(
        streamId: Int,
        errorCode: ErrorCode,
      ) {
      }
    }
  }
}
