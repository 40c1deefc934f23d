/*
 * Defines the parcelable set of add modes. Eleven variants carry an Int addType, while IdleMode,
 * PassiveMode and StandbyMode are singletons holding no data.
 */
package com.ralrevel.add_device.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddMode : Parcelable {
    @Parcelize
    class WifiMode(val addType: Int) : AddMode()

    @Parcelize
    class TypedMode(val addType: Int) : AddMode()

    @Parcelize
    class SoundMode(val addType: Int) : AddMode()

    @Parcelize
    object IdleMode : AddMode()

    @Parcelize
    class BleMode(val addType: Int) : AddMode()

    @Parcelize
    class NfcMode(val addType: Int) : AddMode()

    @Parcelize
    class ApMode(val addType: Int) : AddMode()

    @Parcelize
    class ScanMode(val addType: Int) : AddMode()

    @Parcelize
    class GuideRetryMode(val addType: Int) : AddMode()

    /**
     * Unlike the other variants, addType is private here, so callers can set it but cannot read it
     * back.
     */
    @Parcelize
    class ManualMode(private val addType: Int) : AddMode()

    @Parcelize
    object PassiveMode : AddMode()

    @Parcelize
    object StandbyMode : AddMode()

    /**
     * This is the only variant with a second field, and isTcmFail is parceled along with addType.
     */
    @Parcelize
    class TcmFailMode(val addType: Int, val isTcmFail: Boolean) : AddMode()

    @Parcelize
    class BluetoothMode(val addType: Int) : AddMode()
}
