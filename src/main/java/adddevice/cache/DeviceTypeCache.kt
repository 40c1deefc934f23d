/*
 * Persists add-device settings, device type data, per-SSID Wi-Fi passwords and search history in
 * KeyValueStorage. Every read and write goes through the private get and put overloads, which add
 * a fixed prefix to each key before calling KeyValueStorage. Reads fall back to defaults when
 * nothing is stored: an empty string, true, null, or an empty history.
 */
package adddevice.cache

import com.google.gson.Gson
import com.ralrevel.add_device.data.model.DeviceTypeSearchHistory
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.KeyValueStorage

object DeviceTypeCache {
    fun getLastLanguageTag(): String{
        return get("device_type_last_language_tag","")
    }

    fun getLastUpdateTime(): String {
        return get("device_type_last_update_time","")
    }

    fun getDeviceTypeListJson(): String {
        return get("device_type_list_json","")
    }

    /**
     * A password that was stored as the literal text "-1" also reads back as null, because it
     * cannot be told apart from the default.
     */
    fun getSuccessWifiInfo(ssid: String): String? {
        // "-1" marks that nothing is stored for this ssid
        val value = get("success_wifi_info-$ssid","-1")
        return if (value=="-1") null else value
    }

    fun getRecodeSwitch(): Boolean {
        return get("recode_switch",true)
    }

    /**
     * A stored value that is not valid JSON falls back to DeviceTypeSearchHistory.empty() and does
     * not throw, and so does JSON that Gson parses to null.
     */
    fun getDeviceTypeSearchHistory(): DeviceTypeSearchHistory {
        val custom = get("DeviceTypeSearchHistory", "")
        return if (custom.isNotEmpty()) {
            runCatching {
                Gson().fromJson(custom, DeviceTypeSearchHistory::class.java)
            }.getOrNull() ?: DeviceTypeSearchHistory.empty()
        } else {
            DeviceTypeSearchHistory.empty()
        }
    }

    /**
     * This uses the same key as setSuccessWifiInfo, so calling it has the same effect as
     * setSuccessWifiInfo(ssid, null).
     */
    fun clearSuccessWifiInfo(ssid: String) {
        put("success_wifi_info-$ssid",null)
    }

    fun setSuccessWifiInfo(ssid: String, password: String?) {
        put("success_wifi_info-$ssid",password)
    }

    fun setLastLanguageTag(languageTag: String) {
        put("device_type_last_language_tag",languageTag)
    }

    fun setLastUpdateTime(lastUpdateTime: String) {
        put("device_type_last_update_time",lastUpdateTime)
    }

    fun setDeviceTypeSearchHistory(deviceTypeSearchHistory: DeviceTypeSearchHistory) {
        // The value is written with GsonUtils but read back with a plain Gson() in
        // getDeviceTypeSearchHistory, so both must agree on the JSON shape.
        put("DeviceTypeSearchHistory",GsonUtils.toJson(deviceTypeSearchHistory))
    }

    fun setDeviceTypeListJson(json: String) {
        put("device_type_list_json",json)
    }

    fun setRecodeSwitch(boolean: Boolean) {
        put("recode_switch",boolean)
    }

    /**
     * For example, "recode_switch" is stored as "smb_add_dev_recode_switch".
     */
    private fun prefixedKey(key: String) = "smb_add_dev_$key"
    private fun get(key: String, default: Boolean): Boolean = KeyValueStorage.get(prefixedKey(key), default)
    private fun get(key: String, default: String): String = KeyValueStorage.get(prefixedKey(key), default)
    private fun put(key: String, value: String?) = KeyValueStorage.put(prefixedKey(key), value)
    private fun put(key: String, value: Boolean) = KeyValueStorage.put(prefixedKey(key), value)
}
