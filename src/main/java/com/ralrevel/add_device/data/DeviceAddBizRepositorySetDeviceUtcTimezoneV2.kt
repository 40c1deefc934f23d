/*
 * Sets a device's UTC timezone to the JVM's current default zone via the common API facade. Any
 * exception is logged and turned into false, so callers only see a Boolean.
 */
package com.ralrevel.add_device.data

import com.talberel.autonet.smbcommonandroid.bean.SetDeviceUTCTimezoneV2Param
import com.ralrevel.add_device.utils.AppLogger
import com.ralrevel.extensions.getClassSimpleName
import com.galtedex.protocol.projson.SmbCommonApiFacade
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.runSetDeviceUtcTimezoneV2(sn: String): Boolean {
    // try：tz=TimeZone.getDefault().id，构造 SetDeviceUTCTimezoneV2Param；
    // resp=SmbCommonApiFacade.setDeviceUtcTimezoneV2(param)；success 时 true；
    // catch：Throwable → logException(tag,"setDeviceUTCTimezoneV2 e", t) 并 false。
    return try {
        // Zone ID is read at call time, so a later change to the default zone needs another call.
        val tz = java.util.TimeZone.getDefault().id
        val param = SetDeviceUTCTimezoneV2Param().apply {
            deviceId = sn
            timeZoneId = tz
        }
        val resp = SmbCommonApiFacade.setDeviceUtcTimezoneV2(param)
        resp?.success == true
    } catch (t: Throwable) {
        AppLogger.logException(this.getClassSimpleName(), "setDeviceUTCTimezoneV2 e", t)
        false
    }
}
