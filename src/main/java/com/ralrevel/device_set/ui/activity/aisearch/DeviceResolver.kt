/*
 * Turns an intent or device entity into a device id, preferring the entity's non-empty id over the
 * intent extra, and finds a device by id in the device service's list.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Intent
import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity

internal object DeviceResolver {
    fun resolveDeviceId(intent: Intent, deviceEntity: DeviceEntity?): String {
        val direct = deviceEntity?.deviceId.orEmpty()
        if (direct.isNotEmpty()) return direct
        return intent.getStringExtra("extra_device_id").orEmpty()
    }

    fun findDeviceById(deviceId: String): DeviceEntity? {
        if (deviceId.isBlank()) return null
        val allDevices = RouterProviders.factory.getDeviceService().allDevices
        for (i in allDevices) {
            // Only a device whose fromCloud() is true can match; a blank id or no match gives
            // null.
            if (i.deviceId == deviceId && i.fromCloud()) return i
        }
        return null
    }
}
