/*
 * Switches device audio between a call-style mode with the speaker off and normal mode with the
 * speaker on. Both methods queue the change onto one shared background executor, so the caller's
 * thread is not blocked and changes apply in the order they were requested; exceptions are printed
 * and swallowed.
 */
package com.mm.android.chb.playmodule.helper

import android.content.Context
import android.media.AudioManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioModeHelper {

    /**
     * 音频模式在后台单线程中设置
     */
    companion object {
        /**
         * A single worker thread keeps a later mode request from overtaking an earlier one.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(1)

        @JvmStatic
        fun enableCommunicationMode(context: Context) {
            val appContext = context.applicationContext
            executor.execute {
                try {
                    val manager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    manager.isSpeakerphoneOn = false
                    manager.mode = AudioManager.MODE_IN_COMMUNICATION
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun enableNormalMode(context: Context) {
            val appContext = context.applicationContext
            executor.execute {
                val manager = appContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                try {
                    manager.isSpeakerphoneOn = true
                    manager.mode = AudioManager.MODE_NORMAL
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
