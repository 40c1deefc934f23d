/*
 * Reports whether the default locale's language is in a fixed list, or whether its
 * language-country pair is in a region set that is empty here.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import java.util.Locale

object LocaleChecker {

    private val languageRegions: Set<String> = emptySet()

    private val legacyLanguages: Set<String> = setOf("fi", "cs", "sr", "et", "lt", "lv", "sk")

    fun isSpecialLanguage(): Boolean {
        val locale = Locale.getDefault()
        val language = locale.language?.lowercase(Locale.ROOT) ?: ""
        val country = locale.country?.lowercase(Locale.ROOT) ?: ""
        if (language.isEmpty()) return false
        // Keys are lowercase, as in "fr-ca", or the bare language when the locale has no country.
        val key = if (country.isEmpty()) language else "$language-$country"
        return languageRegions.contains(key) || legacyLanguages.contains(language)
    }
}
