/*
 * Fans a device disconnect out to PlayerAbility, posted to the main looper, and to the registered
 * CB_fDisConnect listeners, which run synchronously on the calling thread.
 */
package app.device.search

import android.os.Handler
import android.os.Looper

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.channel.PlayerAbility

import com.company.NetSDK.CB_fDisConnect

object DisconnectDispatcher {

    private val mainHandler = Handler(Looper.getMainLooper())

    private val listeners = mutableListOf<CB_fDisConnect>()

    private fun reportIp(ip: String?) {
        // A null IP skips the report.
        ip ?: return
        PlayerAbility.instance.reportDisconnect(ip)
    }

    fun dispatchDisconnect(
        sessionId: Long,
        ip: String?,
        port: Int,
    ) {
        mainHandler.post {
            reportIp(ip)
        }
        listeners.forEach {
            it.invoke(sessionId, ip, port)
        }
    }
}
