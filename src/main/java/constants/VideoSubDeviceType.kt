package constants

import com.ralrevel.common.ProtocolCodes

/**
 * Sub type codes of a video device: the five recorder sub types that DeviceTypeResolver groups as an
 * NVR, and the sub type of a plain camera.
 */
object VideoSubDeviceType {
    @JvmStatic
    fun firstGroupedSubType(): Int = ProtocolCodes.multiCodes[0]

    @JvmStatic
    fun secondGroupedSubType(): Int = ProtocolCodes.multiCodes[1]

    @JvmStatic
    fun thirdGroupedSubType(): Int = ProtocolCodes.multiCodes[2]

    @JvmStatic
    fun fourthGroupedSubType(): Int = ProtocolCodes.multiCodes[3]

    @JvmStatic
    fun fifthGroupedSubType(): Int = ProtocolCodes.multiCodes[4]

    @JvmStatic
    fun videoSubDevice(): Int = ProtocolCodes.twoCodes[0]
}
