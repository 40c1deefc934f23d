/*
 * Mutable holder for a Device and a mode that starts at -1.
 */
package app.device5

import com.mm.android.mobilecommon.entity.db.Device

internal class DeviceState2 {
    /** 设备 */
    var device: Device? = null
    var mode: Int = -1
}
