/*
 * Claims exclusive transient audio focus for voice playback and calls onInterruptSpeech when
 * another app takes focus permanently. requestFocus uses AudioFocusRequest on API 26+ and the
 * older listener call below that, and stores whichever handle it used so abandonFocus releases
 * that same one. Focus callbacks are reposted to the main thread and ignored unless interrupts are
 * enabled. Only a granted request enables them. disableInterrupts, also reached through pause,
 * turns them off and gives focus back.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper

class AudioFocusHelper(
    private val activity: Activity,
    private val onInterruptSpeech: () -> Unit
) {
    private val audioManager: AudioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var hasAudioFocus = false
    private var interruptEnabled = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reposting through mainHandler keeps handleFocusChange on the main thread, including on the
     * pre-O path where no handler is given to the system.
     */
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        mainHandler.post { handleFocusChange(focusChange) }
    }
    private var focusRequest: AudioFocusRequest? = null
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null

    fun requestFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build()
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(focusChangeListener, mainHandler)
                .build()
            focusRequest = request
            audioManager.requestAudioFocus(request)
        } else {
            focusListener = focusChangeListener
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE
            )
        }
        // Only a granted result enables interrupts; any other result leaves the state unchanged
        // and returns false.
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            hasAudioFocus = true
            interruptEnabled = true
            return true
        }
        return false
    }

    fun disableInterrupts() {
        interruptEnabled = false
        // The flag limits the release to once per grant, so a repeated call or a call before any
        // grant does nothing more than turn interrupts off.
        if (hasAudioFocus) {
            abandonFocus()
            hasAudioFocus = false
        }
    }

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
            focusRequest = null
        } else {
            focusListener?.let { audioManager.abandonAudioFocus(it) }
            focusListener = null
        }
    }

    fun onDestroy() {
    }

    fun pause() {
        disableInterrupts()
    }

    private fun handleFocusChange(focusChange: Int) {
        if (!interruptEnabled) return
        if (activity.isFinishing) return
        // Transient losses and ducking requests are ignored; only a permanent loss stops speech,
        // and not while the activity is finishing.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            onInterruptSpeech.invoke()
        }
    }
}
