/*
 * Receives the NetSDK disconnect callback, logs its message at debug level and forwards session,
 * message and code unchanged to DisconnectDispatcher.
 */
package app.devicesearch

import android.util.Log
import com.company.NetSDK.CB_fDisConnect

object DisconnectCallback : CB_fDisConnect {
    override fun invoke(lLoginSession: Long, msg: String?, code: Int) {
        Log.d("DEBUG", "DeviceDisconnectCallback " + msg)
        DisconnectDispatcher.dispatchDisconnect(
            lLoginSession,
            msg,
            code
        )
    }
}
