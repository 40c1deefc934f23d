/*
 * Returns the first provider device whose id equals the given one, or null.
 */
package app.sharing

import com.fendarel.RouterProviders
import com.ralrevel.bean.DeviceEntity

object DeviceLookup {
    fun findDevice(deviceId: String?): DeviceEntity? =
        RouterProviders.deviceProvider().allDevices.find { it.deviceId == deviceId }
}
