package constants

import com.ralrevel.common.ProtocolCodes

/** Raw device type codes of the cloud's device list: 1 is a video device (camera or recorder). */
object DeviceType {
    @JvmStatic
    fun videoDevice(): Int = ProtocolCodes.oneCode
}
