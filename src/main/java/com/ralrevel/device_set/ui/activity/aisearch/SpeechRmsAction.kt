/*
 * Passes an RMS value to the activity only while speech is active and not stopped; other values
 * are dropped.
 */
package com.ralrevel.device_set.ui.activity.aisearch

/**
 * 语音Rms动作
 */
class SpeechRmsAction(
    private val activity: AISearchResultActivity
) : (Float) -> Unit {
    override fun invoke(value: Float) {
        if (activity.isSpeechStopped() || !activity.isSpeechActive()) return
        activity.updateVoiceRms(value)
    }
}
