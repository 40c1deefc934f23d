/*
 * Sets a device's time zone to the phone's current default zone. A null response counts as false,
 * and so does any exception, which is logged first.
 */
package com.ralrevel.add_device.data

import logging.LogTag
import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Param
import com.ralrevel.add_device.utils.DeviceLog
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.CoroutineScope
import java.util.TimeZone

suspend fun CoroutineScope.setDeviceUTCTimezoneV2Result(sn: String): Boolean {
    return runCatching {
        // The zone is read at call time, so the device gets the zone ID the phone uses right now.
        val timeZoneId = TimeZone.getDefault().id
        SmbCommonApiFacade.setDeviceUtcTimezoneV2(
            SetDeviceUTCTimezoneV2Param().apply {
                deviceId = sn
                this.timeZoneId = timeZoneId
            },
        )?.success ?: false
    }.onFailure {
        DeviceLog.logFailure(LogTag.fromScope(this), "setDeviceUTCTimezoneV2 e", it)
    }.getOrDefault(false)
}
