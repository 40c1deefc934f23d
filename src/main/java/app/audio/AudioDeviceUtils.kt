package app.audio

import android.media.AudioDeviceInfo

/** Picks out of the phone's audio devices the headsets that a call's audio can be routed to. */
object AudioDeviceUtils {
    private val HEADSET_TYPES = setOf(
        AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
        AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
        AudioDeviceInfo.TYPE_WIRED_HEADSET,
        AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
        AudioDeviceInfo.TYPE_USB_HEADSET
    )

    fun selectDevices(devices: List<AudioDeviceInfo>): List<AudioDeviceInfo> =
        devices.filter { it.isSink && it.type in HEADSET_TYPES }
}
