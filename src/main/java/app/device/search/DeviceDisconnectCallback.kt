/*
 * Receives the SDK disconnect callback, logs the device IP and passes login ID, IP and port to
 * DisconnectDispatcher.
 */
package app.device.search

import android.util.Log

import com.company.NetSDK.CB_fDisConnect

object DeviceDisconnectCallback : CB_fDisConnect {
    override fun invoke(lLoginID: Long, pchDVRIP: String, nDVRPort: Int) {
        Log.d("DEBUG", "DeviceDisconnectCallback $pchDVRIP")
        DisconnectDispatcher.dispatchDisconnect(lLoginID, pchDVRIP, nDVRPort)
    }
}
