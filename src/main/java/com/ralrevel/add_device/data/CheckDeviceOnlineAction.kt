/*
 * Reports whether the device with this serial is reachable, using the adapter's online-status
 * call.
 */
package com.ralrevel.add_device.data

import com.ralrevel.add_device.data.network.SmbDeviceAdapterImpl

// 在线判断
internal suspend fun checkDeviceOnlineAction(sn: String): Boolean {
    val resp =
        SmbDeviceAdapterImpl
            .getInstance()
            .getDeviceOnlineStatus(sn)
    // A null or failed response gives false, and a "sleep" status counts as online.
    return resp?.success == true &&
        (
            (resp.data)?.status == "online" ||
                (resp.data)?.status == "sleep"
        )
}
