/*
 * Handles a speech recognition error by cancelling recognition, stopping the timer, clearing
 * callbacks, marking speech finished and showing a generic error toast.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import resources.getStringRes as getString
import strings.Strings

class SpeechErrorAction(
    private val activity: AISearchResultActivity
) : (Int, String?) -> Unit {
    override fun invoke(code: Int, message: String?) {
        activity.speechRecognizerOrCreate().cancel()
        activity.stopSpeechTimer()
        activity.clearSpeechCallbacks()
        activity.setSpeechInProgress(false)
        activity.onSpeechFinished()
        activity.updateSearchButtonState()
        // With a null message the fallback text contains the code, so code 403 also matches the
        // check below and triggers the reset.
        val errorMessage = message ?: "语音识别错误 code=$code"
        // Token-related failures drop the current recognizer and the cached token
        if (errorMessage.contains("token", ignoreCase = true) || errorMessage.contains("403")) {
            activity.currentSpeechRecognizer()?.release()
            activity.setSpeechRecognizer(null)
            SpeechTokenManager.clearCache()
        }
        // The toast text is the same for every error; neither the message nor the code is shown.
        activity.showToast(getString(Strings.speechRecognitionError))
    }
}
