/*
 * Adds a device's type code, model, catalog and capability flags to this map, looked up by sn, and
 * returns the same map, unchanged when sn is null or matches no device.
 */
package device.info

import com.ralrevel.bean.DeviceEntity
import com.ralrevel.utils.DeviceCodes
import com.ralrevel.utils.DeviceHelper

fun MutableMap<String, Any>.fillDeviceInfo(sn: String?): MutableMap<String, Any> {
    if (sn == null){
        return this
    }
    val device: DeviceEntity = DeviceHelper.findDevice(sn, true) ?: return this
    put("device_type", DeviceCodes.combineDeviceCode(device.devType, device.devSubType))
    put("device_model", device.deviceModel ?: "")
    put("device_catalog", device.deviceCatalog ?: "")

    // Flags are stored as the strings "true" or "false", not as Boolean values.
    put("is_battery_device", device.isBatteryDevice().toString())
    put("is_wlan_device", device.isWlanDevice().toString())
    put("is_4G_device", device.is4GDevice2().toString())
    return this
}
