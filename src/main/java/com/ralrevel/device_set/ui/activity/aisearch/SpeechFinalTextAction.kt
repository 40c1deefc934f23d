/*
 * Appends a final recognition result to the accumulated speech text and writes it into the search
 * input with the cursor at the end.
 */
package com.ralrevel.device_set.ui.activity.aisearch

class SpeechFinalTextAction(
    private val activity: AISearchResultActivity
) : (String) -> Unit {
    override fun invoke(text: String) {
        if (activity.isSpeechStopped()) return
        if (text.isNotEmpty()) {
            // A space separates new text from existing base text, e.g. base "hello" and text
            // "world" give "hello world" before formatting.
            val combined = if (activity.baseSpeechText().isNotEmpty()) {
                "${activity.baseSpeechText()} $text"
            } else {
                text
            }
            activity.setBaseSpeechText(activity.formatSpeechText(combined))
            // Suppression wraps only the setText and setSelection calls and is switched off right
            // after.
            activity.setSuppressTextWatcher(true)
            activity.getActViewBinding().searchInput.setText(activity.baseSpeechText())
            activity.getActViewBinding().searchInput.setSelection(activity.baseSpeechText().length)
            activity.setSuppressTextWatcher(false)
        }
    }
}
