/*
 * Models each state and link result of the add-device flow as a Parcelable sealed class, so any
 * case can be put in an Intent or Bundle. Most cases carry the add type that was in use. The
 * objects carry no data and stand for a single shared value each.
 */
package com.ralrevel.add_device.link

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AddDeviceState : Parcelable {
    /**
     * Parcelize on an object writes no fields, and reading the parcel back gives the same single
     * instance.
     */
    @Parcelize
    object Done : AddDeviceState()

    /**
     * addType is private here, as in Waiting and AddTypeSelected. It is still written to the
     * parcel, but code outside the class cannot read it.
     */
    @Parcelize
    class Bound(private val addType: Int) : AddDeviceState()

    @Parcelize
    class Connected(val addType: Int) : AddDeviceState()

    @Parcelize
    class Searching(val addType: Int) : AddDeviceState()

    @Parcelize
    class Pending(val addType: Int) : AddDeviceState()

    @Parcelize
    class Waiting(private val addType: Int) : AddDeviceState()

    @Parcelize
    class Paused(val addType: Int) : AddDeviceState()

    @Parcelize
    class Error(val addType: Int) : AddDeviceState()

    @Parcelize
    class Timeout(val addType: Int) : AddDeviceState()

    /**
     * Adds an isTcmFail flag next to the add type; ScCodeError carries the same flag, and all
     * other cases lack it.
     */
    @Parcelize
    class Failure(val addType: Int, val isTcmFail: Boolean) : AddDeviceState()

    @Parcelize
    class Progress(val addType: Int) : AddDeviceState()

    @Parcelize
    object Skipped : AddDeviceState()

    @Parcelize
    object Confirmed : AddDeviceState()

    @Parcelize
    class AddTypeSelected(private val addType: Int) : AddDeviceState()

    // The link results that DeviceAddStateMachine sends; SmbLinkResultActivity.launch maps each
    // to the AddMode of its result page.
    @Parcelize
    class BindSuccess(val addType: Int) : AddDeviceState()

    @Parcelize
    class BindFailed(val addType: Int) : AddDeviceState()

    @Parcelize
    class BoundByOthers(val addType: Int) : AddDeviceState()

    @Parcelize
    class VendorInvalid(val addType: Int) : AddDeviceState()

    @Parcelize
    class SimActivateFailed(val addType: Int) : AddDeviceState()

    @Parcelize
    class ConfigFailed(val addType: Int) : AddDeviceState()

    @Parcelize
    class ConnectFailed(val addType: Int) : AddDeviceState()

    @Parcelize
    class PasswordError(val addType: Int) : AddDeviceState()

    @Parcelize
    class ScCodeError(val addType: Int, val isTcmFail: Boolean) : AddDeviceState()

    @Parcelize
    class WifiConnectTimeout(val addType: Int) : AddDeviceState()

    @Parcelize
    class LinkTimeout(val addType: Int) : AddDeviceState()

    /**
     * ConfigError4001, 4002 and 4003 carry no add type. Because they are objects, a when over them
     * matches on identity alone.
     */
    @Parcelize
    object ConfigError4001 : AddDeviceState()

    @Parcelize
    object ConfigError4002 : AddDeviceState()

    @Parcelize
    object ConfigError4003 : AddDeviceState()
}
