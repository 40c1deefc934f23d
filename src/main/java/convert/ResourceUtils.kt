/*
 * Looks up a string resource by its resource name at run time, either in the app's current locale
 * or in Locale.CHINA. Both functions print the stack trace and return null when the name cannot be
 * resolved.
 */
package convert

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

/**
 * 获取String字符串
 */
@SuppressLint("DiscouragedApi")
internal fun String.getStringByName(application: Application): String? {
    var result: String? = null
    try {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws, so an unknown
        // name ends in the catch with result still null.
        val resId = application.resources.getIdentifier(this, "string", application.packageName)
        result = application.resources.getString(resId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * 获取String中文字符串
 */
@SuppressLint("DiscouragedApi")
internal fun String.getChineseStringByName(application: Application): String? {
    var result: String? = null
    try {
        val locale = Locale.CHINA
        // copy, so the application's own configuration keeps its locale
        val configuration = Configuration(application.resources.configuration)
        configuration.setLocale(locale)
        configuration.locales = LocaleList(locale)
        val newContext = application.createConfigurationContext(configuration)
        // Resource ids don't depend on locale, so the id from the application's resources is also
        // valid for newContext.
        val resId = application.resources.getIdentifier(this, "string", application.packageName)
        result = newContext.resources.getString(resId)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}
