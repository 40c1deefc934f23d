package language

import java.util.Locale

/**
 * The language the app asks the servers to answer in: the device's current language code.
 */
object LanguageHelper {

    @JvmStatic
    fun language(): String = Locale.getDefault().language
}
