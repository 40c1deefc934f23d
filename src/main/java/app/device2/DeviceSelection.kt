package app.device2

import com.mm.android.mobilecommon.entity.db.Device

/**
 * Holds a device together with an integer index.
 */
class DeviceSelection {
    var device: Device? = null
    /**
     * Starts at -1, which is outside any valid list index.
     */
    var selectedIndex: Int = -1
}
