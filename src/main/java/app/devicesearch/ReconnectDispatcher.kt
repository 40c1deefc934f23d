/*
 * Keeps a list of reconnect listeners and invokes each one, in registration order and on the
 * caller's thread, whenever dispatchReconnect is called.
 */
package app.devicesearch

import com.company.NetSDK.CB_fHaveReConnect

object ReconnectDispatcher {

    // reconnect multi-case
    private val listeners = mutableListOf<CB_fHaveReConnect>()

    fun addListener(listener: CB_fHaveReConnect) {
        // Listeners equal to one already held are ignored, so adding twice still fires once per
        // event.
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: CB_fHaveReConnect) {
        listeners.remove(listener)
    }

    fun dispatchReconnect(lLoginSession: Long, sDeviceIP: String?, nDevicePort: Int) {
        listeners.forEach { listener ->
            listener.invoke(lLoginSession, sDeviceIP, nDevicePort)
        }
    }
}
