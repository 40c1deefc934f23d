/*
 * Receives the NetSDK reconnect callback, writes a debug line without its arguments, and forwards
 * session, IP and port to ReconnectDispatcher.
 */
package app.devicesearch

import android.util.Log
import com.company.NetSDK.CB_fHaveReConnect

object ReconnectCallback : CB_fHaveReConnect {
    override fun invoke(lLoginSession: Long, sDeviceIP: String?, nDevicePort: Int) {
        Log.d("DEBUG", "DeviceReconnectCallback")
        ReconnectDispatcher.dispatchReconnect(
            lLoginSession,
            sDeviceIP,
            nDevicePort
        )
    }
}
