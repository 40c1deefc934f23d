/*
 * Forwards the SDK reconnect notification, after a debug log, to the listeners registered with
 * ReconnectDispatcher.
 */
package app.device.search

import android.util.Log

import com.company.NetSDK.CB_fHaveReConnect

object ReconnectCallback : CB_fHaveReConnect {
    override fun invoke(lLoginID: Long, pchDVRIP: String?, nDVRPort: Int) {
        Log.d("DEBUG", "DeviceReconnectCallback")
        ReconnectDispatcher.dispatchReconnect(lLoginID, pchDVRIP, nDVRPort, )
    }
}
