/*
 * Fans a disconnect out two ways: the message is posted to the main thread and sent over
 * OfflineEventChannel, and each CB_fDisConnect in listeners is invoked directly on the calling
 * thread.
 */
package app.devicesearch

import android.os.Handler
import android.os.Looper
import com.company.NetSDK.CB_fDisConnect
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.OfflineEventChannel

object DisconnectDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    // disconnect multi-case
    private val listeners = mutableListOf<CB_fDisConnect>()

    private fun sendLog(deviceSn: String?) {
        deviceSn?.let { offline ->
            OfflineEventChannel.send(offline)
        }
    }

    fun dispatchDisconnect(lLoginSession: Long, msg: String?, code: Int) {
        // The disconnect message itself is what reaches OfflineEventChannel; a null msg sends
        // nothing.
        mainHandler.post { sendLog(msg) }

        listeners.forEach { listener ->
            listener.invoke(lLoginSession, msg, code)
        }
    }
}
