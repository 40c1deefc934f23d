package locale

import java.util.Locale

/** The language that the app's screens are shown in: the device's current language. */
object LanguageHelper {
    fun isChinese(): Boolean = Locale.getDefault().language == Locale.CHINESE.language
}
