/*
 * Tracks, for each playback handle, when playback started and whether audio frames have been
 * reported, and tells a listener once when none arrive within a second. startMonitoring creates
 * the entry. stopMonitoring marks frames as received. checkNoAudioFrame, polled by the caller,
 * fires the listener and drops the entry after more than 1000 ms with no stop.
 */
package audio.watch

import java.util.concurrent.ConcurrentHashMap

class WatchStateRegistry {

    companion object {
    }

    private val watchStates = ConcurrentHashMap<Int, WatchState>()

    private data class WatchState(
        var playSuccessTimeMs: Long = 0L,
        var monitoring: Boolean = false,
        var hasAudioFrameCallback: Boolean = false
    )

    interface NoAudioFrameListener {
        fun onNoAudioFrame(handle: Int)
    }

    fun startMonitoring(handle: Int) {
        // Replaces any earlier state for the handle, which restarts the one-second window.
        watchStates[handle] = WatchState(
            playSuccessTimeMs = System.currentTimeMillis(),
            monitoring = true,
            hasAudioFrameCallback = false
        )
    }

    fun stopMonitoring(handle: Int) {
        // Does nothing for a handle that was never started or has already been removed.
        watchStates[handle]?.apply {
            hasAudioFrameCallback = true
            monitoring = false
        }
    }

    fun removeWatch(handle: Int) {
        watchStates.remove(handle)
    }

    fun clearAll() {
        watchStates.clear()
    }

    fun checkNoAudioFrame(
        handle: Int,
        onNoAudioFrame: NoAudioFrameListener
    ) {
        val state = watchStates[handle] ?: return
        if (state.monitoring && !state.hasAudioFrameCallback) {
            // 超过1秒无音频帧回调
            if (System.currentTimeMillis() - state.playSuccessTimeMs > 1000) {
                // Removing before notifying means later checks find no entry, so the listener
                // fires at most once per startMonitoring. For example, with a start at 0 ms, a
                // check at 1001 ms fires and one at 1000 ms does not.
                removeWatch(handle)
                onNoAudioFrame.onNoAudioFrame(handle)
            }
        }
    }
}
