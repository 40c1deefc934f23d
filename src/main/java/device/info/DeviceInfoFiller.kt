/*
 * Fills device fields into a parameter map in place, after looking up the device by SN through
 * DeviceHelper. The map comes back unchanged when sn is null or no device is found.
 */
package device.info

import com.ralrevel.utils.DeviceHelper
import com.ralrevel.utils.DeviceTypeCodes

/**
 * 根据设备SN查找设备，补全 device_type、device_model、device_catalog 以及三个能力标记（字符串形式）。
 *
 * 仅当 [sn] 不为 null 时才做查询。
 *
 * @receiver 待补全的参数 Map（原地修改并返回同一引用）
 * @param sn 设备SN；null 时直接返回未修改的 map
 */
internal fun MutableMap<String, Any>.fillDeviceInfo(
    sn: String?
): MutableMap<String, Any> {
    sn?.let {
        DeviceHelper.findDevice(sn, true).let {
            if (it != null) {
                // device_type is one combined code built from devType and devSubType.
                this["device_type"] =
                    DeviceTypeCodes.combineTypeCode(it.devType, it.devSubType)
                // A null model or catalog becomes an empty string, so all six keys are set
                // whenever a device is found.
                this["device_model"] = it.deviceModel ?: ""
                this["device_catalog"] = it.deviceCatalog ?: ""
                this["is_battery_device"] = it.isBatteryDevice().toString()
                this["is_wlan_device"] = it.isWlanDevice().toString()
                this["is_4G_device"] = it.is4GDevice2().toString()
            }
        }
    }
    return this
}
