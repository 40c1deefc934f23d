package app.bluetooth2

/** Told when the Bluetooth headset's voice link (SCO) comes up or goes down. */
interface ScoListener {
    fun onScoConnected()

    fun onScoDisconnected()
}
