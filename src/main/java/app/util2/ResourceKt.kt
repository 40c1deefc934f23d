/*
 * Looks up a string resource by its name, either in the current locale or forced to zh-CN, and
 * returns null when the lookup fails.
 */
package app.util2

import android.annotation.SuppressLint
import android.app.Application
import android.content.res.Configuration
import android.os.LocaleList
import java.util.Locale

@SuppressLint("DiscouragedApi")
fun String.getStringByName(application: Application): String? {
    var result: String? = null

    try {
        val id = application.resources.getIdentifier(this, "string", application.packageName)
        // An unknown name gives id 0, and getString(0) throws Resources.NotFoundException, which
        // the catch turns into null.
        result = application.resources.getString(id)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}

@SuppressLint("DiscouragedApi")
fun String.getChineseString(application: Application): String? {
    var result: String? = null

    try {
        val locale = Locale("zh", "CN")
        val configuration = Configuration(application.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
        val context = application.createConfigurationContext(configuration)
        // The id comes from the application resources because resource ids do not change with
        // locale; only the text is read from the zh-CN context.
        val id = application.resources.getIdentifier(this, "string", application.packageName)
        result = context.resources.getString(id)
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return result
}
