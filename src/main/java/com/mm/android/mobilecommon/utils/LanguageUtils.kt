/*
 * Switches and reports the app's display language. The chosen language is stored as an integer
 * position in PreferencesHelper under key_language. The same four-way table in
 * changeAPPLanguagePosition and getAppLanguageLocale maps that position to a Locale.
 * changeAPPLanguage applies the locale to the given context's resources and also returns a new
 * configuration context. getLanForWeb turns the current resources locale into a code string, and
 * the two read methods log locales and return the system's first locale.
 */
package com.mm.android.mobilecommon.utils

import android.content.Context
import android.os.LocaleList
import android.content.res.Resources
import android.util.Log
import java.util.Locale

object LanguageUtils {
    const val KEY_LANGUAGE = "key_language"
    /**
     * Sets the locale and makes it the process-wide default LocaleList. It then builds a new
     * context from the configuration and pushes the same configuration into the passed context's
     * resources. It returns null if any step throws.
     */
    fun changeAPPLanguage(context: Context, locale: Locale):Context? {
        var newContext: Context? = null
        try {
            val newConfig = context.resources.configuration
            newConfig.setLocale(locale)
            val localeList = LocaleList(locale)
            LocaleList.setDefault(localeList)
            newConfig.setLocales(localeList)
            newContext = context.createConfigurationContext(newConfig)
            val metrics = context.resources.displayMetrics
            context.resources.updateConfiguration(newConfig, metrics)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return newContext
    }

    fun changeAPPLanguagePosition(context: Context, position: Int):Context?{
        var locale:Locale? = null
        // Positions 0 to 3 map to English, Simplified Chinese, Japanese and Korean; any other
        // position leaves locale null, so nothing is changed and null is returned.
        when(position){
            0 -> locale = Locale.ENGLISH
            1 -> locale = Locale.SIMPLIFIED_CHINESE
            2-> locale = Locale.JAPANESE
            3-> locale = Locale.KOREAN
        }

        return locale?.let { changeAPPLanguage(context, it) }
    }

    fun getAPPLanguagePosition( context: Context): Int {
        // Defaults to 0, English, when no position was ever saved.
        return PreferencesHelper.getInstance(context).getInt(KEY_LANGUAGE, 0)
    }

    fun setAPPLanguagePosition( context: Context, position: Int) {
        PreferencesHelper.getInstance(context).set(KEY_LANGUAGE, position)
    }

    fun getAppLanguageLocale(context: Context): Locale {
        var appLanguage = getAPPLanguagePosition(context)
        var locale :Locale ? = null
        when(appLanguage){
            0 -> locale = Locale.ENGLISH
            1 -> locale = Locale.SIMPLIFIED_CHINESE
            2-> locale = Locale.JAPANESE
            3-> locale = Locale.KOREAN
        }
        // Unmapped positions fall back to English, so this never returns null.
        return locale ?: Locale.ENGLISH
    }

    /**
     * 获取应用的语言
     */
    fun getLanForWeb(context: Context): String? {
        var language: String? = ""
        val sResource: Resources = context.resources
        val newConfig = sResource.configuration
        val locale = newConfig.locale
        val lang: String = locale.language
        // Only language and country are checked: zh with country CN gives zh_CN, and any other
        // Chinese locale, such as zh with TW or HK, gives zh_TW.
        if (lang.startsWith("zh")) {
            language = if (locale.country.equals("CN", ignoreCase = true)) {
                "zh_CN"
            } else {
                "zh_TW"
            }
        } else if (lang.startsWith("es")) {
            language = "ES"
        } else if (lang.startsWith("ko")) {
            language = "KO"
        } else if (lang.startsWith("vi")) {
            language = "VN"
        } else if (lang.startsWith("pt")) {
            language = "PT"
        } else if (lang.startsWith("nl")) {
            language = "NL"
        } else if (lang.startsWith("bg")) {
            language = "BG"
        } else if (lang.startsWith("cs")) {
            language = "CZ"
        } else if (lang.startsWith("de")) {
            language = "DE"
        } else if (lang.startsWith("ru")) {
            language = "RU"
        } else if (lang.startsWith("sr")) {
            language = "SR"
        } else if (lang.startsWith("it")) {
            language = "IT"
        } else if (lang.startsWith("da")) {
            // Several returned codes follow the country rather than the language tag; for example,
            // da gives DK, nb gives NO and sv gives SE.
            language = "DK"
        } else if (lang.startsWith("nb")) {
            language = "NO"
        } else if (lang.startsWith("sv")) {
            language = "SE"
        } else if (lang.startsWith("fi")) {
            language = "FI"
        } else if (lang.startsWith("tr")) {
            language = "TR"
        } else if (lang.startsWith("pl")) {
            language = "PL"
        } else if (lang.startsWith("hu")) {
            language = "HU"
        } else if (lang.startsWith("fr")) {
            language = "FR"
        } else if (lang.startsWith("ja")) {
            language = "JP"
        } else {
            // Any language not listed above, such as ar, falls through to US.
            language = "US"
        }
        return language
    }

    fun readAppLanguage(): Locale? {
        val localeList = LocaleList.getEmptyLocaleList()
        var localsLength = localeList.size()
        for (i in 0 until localsLength) {
            Log.i("LanguageUtil", "AppLanguage=" + localeList.get(i).getLanguage())
        }
        // The returned locale is read from Resources.getSystem(), not from the app context's
        // configuration.
        return Resources.getSystem().configuration.locales[0]
    }

    fun readSystemLanguage(): Locale {
        val configuration = Resources.getSystem().configuration
        val localeList = configuration.locales
        val localsLength = localeList.size()

        for (i in 0 until localsLength) {
            Log.i("LanguageUtil", "SystemLanguage=" + localeList.get(i).getLanguage())
        }

        val systemConfig = Resources.getSystem().configuration
        val sysLocale = systemConfig.locales[0]
        return sysLocale
    }

}
