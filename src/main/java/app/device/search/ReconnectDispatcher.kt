/*
 * Holds reconnect listeners and relays each event to them in registration order on the caller's
 * thread.
 */
package app.device.search

import com.company.NetSDK.CB_fHaveReConnect

object ReconnectDispatcher {

    private val listeners = mutableListOf<CB_fHaveReConnect>()

    fun addListener(listener: CB_fHaveReConnect) {
        // Duplicate registrations are ignored, so each listener fires at most once per event.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    fun dispatchReconnect(
        sessionId: Long,
        ip: String?,
        port: Int,
    ) {
        listeners.forEach {
            it.invoke(sessionId, ip, port)
        }
    }

    fun removeListener(listener: CB_fHaveReConnect) {
        listeners.remove(listener)
    }

}
