/*
 * Reports speech input as available unless LocaleChecker flags a special language.
 */
package com.ralrevel.device_set.ui.activity.aisearch

internal object SpeechAvailabilityCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return !LocaleChecker.isSpecialLanguage()
    }
}
