/*
 * Switches audio between a call setup, speakerphone off in communication mode, and a normal setup,
 * speakerphone on in normal mode, applying each change on a background thread.
 */
package com.mm.android.chb.playmodule.helper

import android.content.Context
import android.media.AudioManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioRouter {

    companion object {

        /**
         * A single worker runs tasks in submission order, so a setCallAudio followed by resetAudio
         * takes effect in that order.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(1)

        @JvmStatic
        fun setCallAudio(context: Context) {
            // Capturing the application context keeps the queued task from holding the caller's
            // context.
            val applicationContext = context.applicationContext
            executor.execute {
                try {
                    val am = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    am.isSpeakerphoneOn = false
                    am.mode = AudioManager.MODE_IN_COMMUNICATION
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun resetAudio(context: Context) {
            val applicationContext = context.applicationContext
            executor.execute {
                val am = applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                try {
                    am.isSpeakerphoneOn = true
                    am.mode = AudioManager.MODE_NORMAL
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
