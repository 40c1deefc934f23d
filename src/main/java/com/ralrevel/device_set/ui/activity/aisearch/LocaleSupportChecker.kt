/*
 * Checks the default locale against a language-region set, then a language-only set; an empty
 * language is unsupported.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import java.util.Locale

object LocaleSupportChecker {
    private val supportedLanguageRegionPairs = setOf<String>()
    private val supportedLanguagesWithoutRegion = setOf(
        "fi", "cs", "sr", "et", "lt", "lv", "sk"
    )

    fun isLocaleSupported(): Boolean {
        val locale = Locale.getDefault()
        val language = locale.language.orEmpty().lowercase()
        val region = locale.country.orEmpty().lowercase()
        if (language.isEmpty()) return false
        // E.g. fi with FI gives "fi-fi"; the pair set is empty, so only the language set matches.
        val pairKey = if (region.isEmpty()) language else "$language-$region"
        if (supportedLanguageRegionPairs.contains(pairKey)) return true
        return supportedLanguagesWithoutRegion.contains(language)
    }
}
