/*
 * Keeps a set of Bluetooth audio devices up to date through an AudioDeviceCallback. It starts SCO
 * when any device in the set has the SCO type, and stops SCO when no such device remains. It also
 * passes SCO state broadcasts on to the listeners. register() installs both the receiver and the
 * callback. release() removes them, stops SCO and clears the listeners. The device set is shared
 * by the two callback methods, and it only ever holds devices that pass
 * AudioDeviceUtils.selectDevices.
 */
package app.bluetooth2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.audio.AudioDeviceUtils

class BluetoothScoManager(
    private val context: Context
) : BroadcastReceiver() {

    private val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    // 使用HashSet保证无重复
    private val listeners = HashSet<ScoListener>()
    // 使用HashSet保证无重复
    private val devices = HashSet<AudioDeviceInfo>()

    /**
     * Only SCO audio state updates are received, and onReceive turns them into listener calls.
     */
    private val filter = IntentFilter().apply {
        addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
    }

    /**
     * release checks this flag before unregistering, because unregistering a receiver that was
     * never registered throws IllegalArgumentException.
     */
    private var registered = false
    /**
     * The callback is kept so that release can unregister the same instance it registered.
     */
    private var deviceCallback : AudioDeviceCallback? = null

    fun addListener(listener : ScoListener){
        listeners.add(listener)
    }

    fun removeListener(listener : ScoListener){
        listeners.remove(listener)
    }

    fun hasListeners() : Boolean = listeners.isNotEmpty()

    fun register() {
        context.registerReceiver(this, filter)
        registered = true
        val callback = object : AudioDeviceCallback(){
            override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
                // Devices are filtered before they are stored, and the HashSet absorbs devices
                // that are reported twice.
                devices.addAll(AudioDeviceUtils.selectDevices(addedDevices.asList()))
                if (devices.any { it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO }) {
                    startSco()
                }
            }

            override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
                // Removed devices go through the same filter, so only devices that could have been
                // added are taken out.
                devices.removeAll(AudioDeviceUtils.selectDevices(removedDevices.asList()).toSet())
                // Both branches stop SCO: either the set is empty, or it still holds devices but
                // none of them has the SCO type.
                if (devices.isEmpty()){
                    stopSco()
                } else if (devices.none {
                        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    }) {
                    stopSco()
                }
            }
        }
        deviceCallback = callback

        // A null handler delivers the callbacks on the main looper. On registration the platform
        // reports the devices already connected through onAudioDevicesAdded.
        audioManager.registerAudioDeviceCallback(callback, null)
    }

    /**
     * Returns true whenever SCO can be used off-call, even if it was already on. Returns false
     * without starting anything otherwise.
     */
    fun startSco() : Boolean {
        if (audioManager.isBluetoothScoAvailableOffCall){
            if (!audioManager.isBluetoothScoOn) {
                audioManager.startBluetoothSco()
            }
            return true
        }
        return false
    }

    fun stopSco() {
        if (audioManager.isBluetoothScoOn){
            audioManager.stopBluetoothSco()
        }
    }

    /**
     * SCO is stopped before the callback is unregistered.
     */
    fun release() {
        stopSco()
        deviceCallback?.let { audioManager.unregisterAudioDeviceCallback(it) ;deviceCallback = null}
        listeners.clear()
        if(registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra reads as -1 and matches neither branch. Other states, such as
        // connecting, are ignored too.
        when (intent.getIntExtra(
            AudioManager.EXTRA_SCO_AUDIO_STATE,
            -1
        )) {
            AudioManager.SCO_AUDIO_STATE_CONNECTED -> {
                listeners.forEach { it.onScoConnected() }
            }
            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                listeners.forEach { it.onScoDisconnected() }
            }
        }
    }

}
