package app.http2

import okhttp3.internal.http2.ErrorCode
import okio.BufferedSource

/**
 * Observes the requests, headers, data and resets of streams pushed by the peer.
 */
interface PushObserver {
    /**
     * DEFAULT accepts every pushed request by returning true.
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * @param last true when no response data will follow.
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * A chunk of pushed data. The implementation reads or skips [byteCount] bytes of [source].
     */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Returns true for every call and skips all pushed data. */
        @JvmField
        val DEFAULT: PushObserver = object : PushObserver {
            override fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean {
                return true
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                last: Boolean,
            ): Boolean {
                // The bytes must be consumed even when unused. Skipping exactly byteCount leaves
                // source positioned after this chunk.
                source.skip(byteCount.toLong())
                return true
            }

            // Nothing to release, since DEFAULT keeps no per-stream state.
            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
