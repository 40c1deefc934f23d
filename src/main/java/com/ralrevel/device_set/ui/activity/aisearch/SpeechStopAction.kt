/*
 * Ends a speech session with the same steps as the error path's start, but shows no toast and
 * keeps the recognizer and token cache.
 */
package com.ralrevel.device_set.ui.activity.aisearch

class SpeechStopAction(
    private val activity: AISearchResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.speechRecognizerOrCreate().cancel()
        activity.stopSpeechTimer()
        activity.clearSpeechCallbacks()
        activity.setSpeechInProgress(false)
        activity.onSpeechFinished()
        activity.updateSearchButtonState()
    }
}
