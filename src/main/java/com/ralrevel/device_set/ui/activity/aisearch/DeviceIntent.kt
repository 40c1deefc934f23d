/*
 * Intent and router helpers for passing a device between screens: the full parcelable extra is
 * preferred, with a fallback to a device id looked up among cloud devices. withDeviceId adds the
 * id only when it is not blank.
 */
package com.ralrevel.device_set.ui.activity.aisearch

import android.content.Intent
import android.os.Build
import com.alibaba.android.arouter.facade.Postcard
import com.ralrevel.bean.DeviceEntity

internal fun Intent.getDeviceEntityFromIntent(): DeviceEntity? {
    val parcelable: DeviceEntity? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra("extra_device_entity", DeviceEntity::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra("extra_device_entity")
    }
    // Without the parcelable and without an id extra, the result is null.
    if (parcelable != null) return parcelable
    val deviceId = getStringExtra("extra_device_id") ?: return null
    return DeviceResolver.findDeviceById(deviceId)
}

internal fun Postcard.withDeviceId(deviceId: String): Postcard {
    if (deviceId.isNotBlank()) {
        withString("extra_device_id", deviceId)
    }
    return this
}
