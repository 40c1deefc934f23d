/*
 * Handles the outcome of a speech start attempt: success starts the given recognizer if the
 * activity's recognizer is ready, otherwise speech is marked inactive; failure also shows a toast.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import resources.getStringRes as getString
import strings.Strings

class SpeechStartResultAction(
    private val activity: AISearchResultActivity,
    private val newRecognizer: SpeechRecognizer
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        if (success) {
            // Readiness is checked on the activity's recognizer, while start is called on the
            // recognizer passed in.
            if (!activity.speechRecognizerOrCreate().isReady()) {
                activity.setSpeechActive(false)
                return
            }
            newRecognizer.start()
        } else {
            activity.setSpeechActive(false)
            activity.showToast(getString(Strings.speechRecognitionError))
        }
    }
}
