/*
 * Loads an encrypted configuration from a raw resource only once, decrypts it, and keeps an access
 * key id, an access key secret and a list of language-name-to-speech-key entries. Each public
 * getter calls ensureLoaded first. Loading uses double-checked locking, so the fields are read
 * only after the loaded flag has been set. A speech key is chosen by mapping the default locale to
 * a language name and matching it against country_code, falling back to the English entry and then
 * to an empty string. Any read, decrypt or parse error leaves empty values but still marks the
 * config as loaded, so loading is not retried.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Context
import org.json.JSONObject
import resources4.RawResources
import java.util.Locale

/**
 * AI 搜图配置（从 raw 资源读取加密配置，解密后解析）。
 *
 * 解密后的格式（JSON 对象，也可直接为 speech_languages 数组）：
 * ```
 * {
 *   "ai_search_access_key_id": "",
 *   "ai_search_access_key_secret": "",
 *   "speech_languages": [
 *     { "country_code": "English", "speech_key": "xxx" },
 *     { "country_code": "TradChinese", "speech_key": "yyy" }
 *   ]
 * }
 * ```
 * 发起检索时根据当前语言环境得到语言名并匹配 country_code 选择 speech_key，否则用 "English" 的 speech_key；若未配置或无效则返回空字符串。
 */
internal object AiSearchConfig {

    /**
     * countryCode is never blank because parseLanguages drops such entries, but speechKey may be
     * empty and is only checked when a key is looked up.
     */
    private data class SpeechLangEntry(val countryCode: String, val speechKey: String)

    /**
     * The flag is volatile so the check outside the lock sees the write made inside it; it is set
     * last, after entries and both keys are assigned.
     */
    @Volatile
    private var loaded = false
    private val lock = Any()
    private var accessKeyId = ""
    private var accessKeySecret = ""
    private var entries: List<SpeechLangEntry> = emptyList()

    /**
     * Skips elements that are not objects and entries whose trimmed country_code is empty;
     * optString yields "" for missing fields. Order is kept and duplicates stay, and lookups take
     * the first match.
     */
    private fun parseLanguages(arr: org.json.JSONArray, list: MutableList<SpeechLangEntry>) {
        for (i in 0 until arr.length()) {
            val obj = arr.optJSONObject(i) ?: continue
            val countryCode = obj.optString("country_code").trim()
            val speechKey = obj.optString("speech_key").trim()
            if (countryCode.isNotEmpty()) list.add(SpeechLangEntry(countryCode, speechKey))
        }
    }

    /**
     * A key of exactly 8 characters such as "abcdefgh" passes, "abc" fails, and a few fixed
     * placeholder values, or any key containing the fixed marker text, are rejected.
     */
    private fun isValidSpeechKey(key: String): Boolean {
        return key.length >= 8 &&
            key != "无" &&
            key != "DMSS没有" &&
            !key.contains("DMSS有设备没有")
    }

    private fun loadConfig(context: Context) {
        if (loaded) return
        synchronized(lock) {
            // The second check under the lock stops two threads that both passed the first check
            // from loading twice.
            if (loaded) return
            var id = ""
            var secret = ""
            val list = mutableListOf<SpeechLangEntry>()
            try {
                val decrypted = readConfigResource(context).trim()
                if (decrypted.isNotEmpty()) {
                    // Text starting with "{" is the full object, text starting with "[" is a bare
                    // language array, and anything else leaves every value empty.
                    when {
                        decrypted.startsWith("{") -> {
                            val root = JSONObject(decrypted)
                            id = root.optString("ai_search_access_key_id").trim()
                            secret = root.optString("ai_search_access_key_secret").trim()
                            // A missing speech_languages array becomes an empty one, so the id and
                            // secret are still kept.
                            parseLanguages(root.optJSONArray("speech_languages") ?: org.json.JSONArray(), list)
                        }
                        decrypted.startsWith("[") -> {
                            parseLanguages(org.json.JSONArray(decrypted), list)
                        }
                    }
                }
            } catch (_: Exception) { }
            // Errors were swallowed above, so whatever was parsed before an error is still
            // published here and the loaded flag still becomes true.
            entries = list
            accessKeyId = id
            accessKeySecret = secret
            loaded = true
        }
    }

    // 读取 raw 资源中的加密配置（逐行去首尾空白后拼接）并解密
    private fun readConfigResource(context: Context): String {
        // Each line is trimmed and joined with no separator, so line breaks and indentation in the
        // resource never reach decrypt.
        val encrypted = context.resources.openRawResource(RawResources.aiSearchConfig)
            .use { input -> input.bufferedReader().use { reader ->
                buildString {
                    while (true) {
                        val line = reader.readLine() ?: break
                        append(line.trim())
                    }
                }
            } }
        return AesCipherUtil.decrypt(context, encrypted)
    }

    /**
     * Unknown languages map to "English". For example es-MX gives "Spanish", while es-ES gives
     * "SpanishEU". Both old and new codes ("in"/"id", "iw"/"he") and all three Norwegian codes are
     * matched.
     */
    private fun getSpeechLanguageName(): String {
        val locale = Locale.getDefault()
        val lang = locale.language.lowercase(Locale.ROOT)
        val country = locale.country.uppercase(Locale.ROOT)
        val isTraditional = locale.script == "Hant" || country in listOf("TW", "HK", "MO")

        return when (lang) {
            "en" -> "English"
            "es" -> {
                if (country in listOf("ES", "AD", "GI")) "SpanishEU" else "Spanish"
            }
            "it" -> "Italian"
            "ja" -> "Japanese"
            "fr" -> "French"
            "de" -> "German"
            "pt" -> "Portuguese"
            "tr" -> "Turkish"
            "sv" -> "Swedish"
            "ru" -> "RUSSIAN"
            "bg" -> "Bulgarian"
            "cs" -> "Czech"
            "da" -> "Danish"
            "nl" -> "Dutch"
            "fi" -> "Finnish"
            "el" -> "Greek"
            "hu" -> "Hungarian"
            "ro" -> "Romanian"
            "sl" -> "Slovenian"
            "sk" -> "Slovak"
            "nb", "no", "nn" -> "Norwegian"
            "pl" -> "Polish"
            "ar" -> "Arabic"
            "lv" -> "Latvian"
            "hr" -> "Croatian"
            "th" -> "Thai"
            "vi" -> "Vietnamese"
            "in", "id" -> "Indonesian"
            "ur" -> "Urdu"
            "my" -> "Burmese"
            "zh" -> if (isTraditional) "TradChinese" else "TradChinese"
            "km" -> "Khmer"
            "he", "iw" -> "Hebrew"
            "sr" -> "Serbian"
            "uk" -> "Ukrainian"
            "ko" -> "Korean"
            else -> "English"
        }
    }

    /**
     * Takes the first entry named English, ignoring case, and returns "" when there is none or its
     * key fails validation.
     */
    private fun findFallbackSpeechKey(): String {
        val fallback = entries.firstOrNull { it.countryCode.equals("English", ignoreCase = true) }
        val key = fallback?.speechKey?.trim() ?: ""
        return if (isValidSpeechKey(key)) key else ""
    }

    fun getAccessKeyId(context: Context): String {
        ensureLoaded(context)
        return accessKeyId
    }

    fun getAccessKeySecret(context: Context): String {
        ensureLoaded(context)
        return accessKeySecret
    }

    /**
     * Example: under a fr-FR locale the name is "French". If the French entry's key is valid it is
     * returned, otherwise the English key, otherwise "".
     */
    fun getSpeechKey(context: Context): String {
        ensureLoaded(context)
        val languageTag = getSpeechLanguageName()
        val exact = entries.firstOrNull { it.countryCode.equals(languageTag, ignoreCase = true) }
        val key = exact?.speechKey?.trim() ?: ""
        return if (isValidSpeechKey(key)) key else findFallbackSpeechKey()
    }

    fun ensureLoaded(context: Context) {
        loadConfig(context.applicationContext)
    }
}
