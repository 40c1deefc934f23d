/*
 * Persists add-device settings in MmkvStore: the cached device type list JSON with the language
 * and update time it was fetched under, a Wi-Fi password per SSID, the search history and the
 * recode switch. Every key passes through prefixKey, so a read and a write must use the same raw
 * name to meet.
 */
package adddevice

import com.google.gson.Gson
import com.ralrevel.add_device.data.model.DeviceTypeSearchHistory
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.storage.MmkvStore

object DeviceTypeStorage {

    /**
     * Delegates to saveWifiInfo with a null password under the same per-SSID key; what the store
     * keeps for null is decided by MmkvStore.put.
     */
    fun removeWifiInfo(ssid: String) {
        saveWifiInfo(ssid, null)
    }

    /**
     * Example: "recode_switch" becomes "smb_add_dev_recode_switch".
     */
    private fun prefixKey(key: String): String {
        // 给所有的key都加一个前缀
        return "smb_add_dev_$key"
    }

    /**
     * 最后一次获取设备类型列表的语言
     */
    val lastLanguageTag: String
        get() = MmkvStore.get(prefixKey("device_type_last_language_tag"), "")

    /**
     * 最后一次设备类型列表更新时间
     */
    val lastUpdateTime: String
        get() = MmkvStore.get(prefixKey("device_type_last_update_time"), "")

    /**
     * 获取设备类型列表json
     */
    val deviceTypeListJson: String?
        get() = MmkvStore.get(prefixKey("device_type_list_json"), "")

    fun getSavedWifiPassword(ssid: String): String? {
        // The key is the prefixed name plus "-" and the SSID, e.g.
        // "smb_add_dev_success_wifi_info-HomeNet", matching saveWifiInfo. "-1" comes back when
        // nothing is stored, so a saved password that is itself "-1" also reads back as null.
        val psw = MmkvStore.get(prefixKey("success_wifi_info") + "-" + ssid, "-1")
        return if (psw == "-1") {
            null // 默认值"-1"表示没有保存过密码
        } else psw
    }

    /**
     * 是否打开录制开关
     *
     * @return true-是。false-否
     */
    val isRecodeSwitchOn: Boolean
        get() = MmkvStore.get(prefixKey("recode_switch"), true)

    fun getDeviceTypeSearchHistory(): DeviceTypeSearchHistory {
        val json = MmkvStore.get(prefixKey("DeviceTypeSearchHistory"), "")
        if (json.isEmpty()) {
            return DeviceTypeSearchHistory.empty()
        }
        // Unparseable JSON (any Throwable) and a null parse result both fall back to an empty
        // history instead of failing the caller.
        return try {
            Gson().fromJson(json, DeviceTypeSearchHistory::class.java)
        } catch (ex: Throwable) {
            DeviceTypeSearchHistory.empty()
        } ?: DeviceTypeSearchHistory.empty()
    }

    fun saveWifiInfo(ssid: String, psw: String?) {
        MmkvStore.put(prefixKey("success_wifi_info") + "-" + ssid, psw)
    }

    /**
     * 保存最后一次获取设备类型列表的语言
     * @param languageTag
     */
    fun setLastLanguageTag(languageTag: String) {
        MmkvStore.put(prefixKey("device_type_last_language_tag"), languageTag)
    }

    /**
     * 保存最后一次设备类型列表更新时间
     * @param lastUpdateTime
     */
    fun setLastUpdateTime(lastUpdateTime: String) {
        MmkvStore.put(prefixKey("device_type_last_update_time"), lastUpdateTime)
    }

    /**
     * 保存设备类别搜素历史记录
     * @param deviceTypeSearchHistory
     */
    fun setDeviceTypeSearchHistory(deviceTypeSearchHistory: DeviceTypeSearchHistory) {
        MmkvStore.put(prefixKey("DeviceTypeSearchHistory"), GsonUtils.toJson3(deviceTypeSearchHistory))
    }

    /**
     * 保存设备类型列表
     * @param json
     */
    fun setDeviceTypeListJson(json: String) {
        MmkvStore.put(prefixKey("device_type_list_json"), json)
    }

    /**
     * 设置录制开关状态
     *
     * @param isChecked true-是。false-否
     */
    fun setRecodeSwitchOn(isChecked: Boolean) {
        MmkvStore.put(prefixKey("recode_switch"), isChecked)
    }
}
