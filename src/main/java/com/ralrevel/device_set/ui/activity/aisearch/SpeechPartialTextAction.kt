/*
 * Shows a partial recognition result as base text plus the partial text, without storing it as the
 * new base.
 */
package com.ralrevel.device_set.ui.activity.aisearch

class SpeechPartialTextAction(
    private val activity: AISearchResultActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (activity.isSpeechStopped()) return
        // No separating space is added here, unlike the final-text path.
        val combined = activity.baseSpeechText() + text
        val displayText = activity.formatSpeechText(combined)
        val currentText = activity.getActViewBinding().searchInput.text?.toString()
        // Skips the rewrite when the input already shows the same text, avoiding a redundant set
        // and cursor move.
        if (currentText == displayText) return
        activity.setSuppressTextWatcher(true)
        activity.getActViewBinding().searchInput.setText(displayText)
        activity.getActViewBinding().searchInput.setSelection(displayText.length)
        activity.setSuppressTextWatcher(false)
    }
}
