package player

import android.os.Handler
import android.os.Looper

/**
 * The multi-window page's watch on its windows' frames. A window whose audio is opened and that
 * reports no audio frame within [NO_AUDIO_FRAME_MS] is handed to [onNoAudioFrame] (the page
 * closes its audio again); the first video frame of a window after it starts is handed to the
 * caller of [onPlayerStamp].
 */
class PlayerCallback(private val onNoAudioFrame: (winIndex: Int) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private val waitingForAudio = HashMap<Int, Runnable>()
    private val playingWindows = HashSet<Int>()

    /** Audio was opened on the window: it waits for its first audio frame. */
    fun openAudio(winIndex: Int) {
        stopWaiting(winIndex)
        val check = Runnable {
            waitingForAudio.remove(winIndex)
            onNoAudioFrame(winIndex)
        }
        waitingForAudio[winIndex] = check
        handler.postDelayed(check, NO_AUDIO_FRAME_MS)
    }

    /** An audio frame of the window arrived (on the player's thread). */
    fun onAudioStamp(winIndex: Int) {
        handler.post { stopWaiting(winIndex) }
    }

    /** A video frame of the window arrived: the first one after the window starts goes to [onPlaying]. */
    fun onPlayerStamp(winIndex: Int, onPlaying: (Int) -> Unit) {
        handler.post {
            if (playingWindows.add(winIndex)) onPlaying(winIndex)
        }
    }

    /** The window stopped on an error: it waits for nothing, and its next frame counts as a first one. */
    fun onPlayError(winIndex: Int) {
        stopWaiting(winIndex)
        playingWindows.remove(winIndex)
    }

    fun release() {
        handler.removeCallbacksAndMessages(null)
        waitingForAudio.clear()
        playingWindows.clear()
    }

    private fun stopWaiting(winIndex: Int) {
        waitingForAudio.remove(winIndex)?.let { handler.removeCallbacks(it) }
    }

    companion object {
        private const val NO_AUDIO_FRAME_MS = 5000L
    }
}
