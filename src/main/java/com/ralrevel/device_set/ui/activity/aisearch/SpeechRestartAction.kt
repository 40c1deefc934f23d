/*
 * Resets the recognizer and search state for a fresh speech session, clearing base text and input,
 * disabling input, then showing the keyboard and focusing the field.
 */
package com.ralrevel.device_set.ui.activity.aisearch

class SpeechRestartAction(
    private val activity: AISearchResultActivity
) : () -> Unit {
    override fun invoke() {
        activity.speechRecognizerOrCreate().reset()
        activity.setSearchLoading(false)
        activity.resetSearchState()
        activity.setSpeechInProgress(true)
        activity.setBaseSpeechText("")
        activity.setSearchInputEnabled(false)
        // Image selection returns to index 0 and history is set false before the input is cleared.
        activity.setSelectedImageIndex(0)
        activity.setHistory(false)
        // Clearing the input is wrapped in watcher suppression, as in the text actions.
        activity.setSuppressTextWatcher(true)
        activity.getActViewBinding().searchInput.setText("")
        activity.setSuppressTextWatcher(false)
        activity.updateSearchButtonState()
        activity.showSoftInput()
        activity.getActViewBinding().searchInput.requestFocus()
    }
}
