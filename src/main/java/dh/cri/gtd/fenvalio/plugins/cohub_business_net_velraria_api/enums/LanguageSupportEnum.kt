package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums

/**
 * desc ： 设备语言名与 APP 语言的对应
 *
 * deviceName is the name a device lists in its production definition (the names the AI search
 * config also uses); locale is the app's language tag for it. The emLanguage code of an entry is
 * its place in this list: the SDK's own numbering is not in the tree.
 */
enum class LanguageSupportEnum(val deviceName: String, val locale: String) {
    ENGLISH("English", "en"),
    SIMP_CHINESE("SimpChinese", "zh-CN"),
    TRAD_CHINESE("TradChinese", "zh-TW"),
    SPANISH("Spanish", "es"),
    SPANISH_EU("SpanishEU", "es-ES"),
    ITALIAN("Italian", "it"),
    JAPANESE("Japanese", "ja"),
    FRENCH("French", "fr"),
    GERMAN("German", "de"),
    PORTUGUESE("Portuguese", "pt"),
    TURKISH("Turkish", "tr"),
    SWEDISH("Swedish", "sv"),
    RUSSIAN("Russian", "ru"),
    BULGARIAN("Bulgarian", "bg"),
    CZECH("Czech", "cs"),
    DANISH("Danish", "da"),
    DUTCH("Dutch", "nl"),
    FINNISH("Finnish", "fi"),
    GREEK("Greek", "el"),
    HUNGARIAN("Hungarian", "hu"),
    ROMANIAN("Romanian", "ro"),
    SLOVENIAN("Slovenian", "sl"),
    SLOVAK("Slovak", "sk"),
    NORWEGIAN("Norwegian", "nb"),
    POLISH("Polish", "pl"),
    ARABIC("Arabic", "ar"),
    LATVIAN("Latvian", "lv"),
    CROATIAN("Croatian", "hr"),
    THAI("Thai", "th"),
    VIETNAMESE("Vietnamese", "vi"),
    INDONESIAN("Indonesian", "id"),
    URDU("Urdu", "ur"),
    BURMESE("Burmese", "my"),
    KHMER("Khmer", "km"),
    HEBREW("Hebrew", "he"),
    SERBIAN("Serbian", "sr"),
    UKRAINIAN("Ukrainian", "uk"),
    KOREAN("Korean", "ko");

    companion object {
        private fun byDeviceName(name: String): LanguageSupportEnum? =
            values().firstOrNull { it.deviceName.equals(name.trim(), ignoreCase = true) }

        /** The app language of a device language name; an unknown name is handed back as it is. */
        fun toLocaleLanguage(deviceLanguage: String): String = byDeviceName(deviceLanguage)?.locale ?: deviceLanguage

        /** The device language name of an emLanguage code; an unknown code gives "". */
        fun languageName(emLanguage: Int): String = values().getOrNull(emLanguage)?.deviceName ?: ""

        /** The emLanguage code of a device language name (or app language tag); unknown gives -1. */
        fun languageCode(language: String): Int =
            (byDeviceName(language) ?: values().firstOrNull { it.locale.equals(language.trim(), ignoreCase = true) })?.ordinal ?: -1
    }
}
