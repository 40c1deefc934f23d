/*
 * Maps NET_VTS_DEVICE_CUSTOM_DATA, which holds a device type, a SIP password and a device name, to
 * NetVtsDeviceCustomDataPartial and back. fromSdk passes the three fields to the partial as they
 * are. toSdk creates a fresh struct and copies each partial array into the matching struct array.
 * Failures in either direction surface as a DataConversionError carrying the stage and the type
 * names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_VTS_DEVICE_CUSTOM_DATA
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetVtsDeviceCustomDataPartial

/**
 * NET_VTS_DEVICE_CUSTOM_DATA 映射器
 */
object NetVtsDeviceCustomDataPartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_VTS_DEVICE_CUSTOM_DATA): NetVtsDeviceCustomDataPartial {
        try {
            return NetVtsDeviceCustomDataPartial(
                szDeviceType = sdkData.szDeviceType,
                szSipPassword = sdkData.szSipPassword,
                szDeviceName = sdkData.szDeviceName
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "NET_VTS_DEVICE_CUSTOM_DATA",
                targetType = "NetVtsDeviceCustomDataPartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetVtsDeviceCustomDataPartial): NET_VTS_DEVICE_CUSTOM_DATA {
        try {
            val sdkData = NET_VTS_DEVICE_CUSTOM_DATA()
            // Copying into the struct's own arrays keeps their length. A partial array longer than
            // its target, for example 5 elements into 4, throws IndexOutOfBoundsException and ends
            // in the DataConversionError below.
            partial.szDeviceType.copyInto(sdkData.szDeviceType)
            partial.szSipPassword.copyInto(sdkData.szSipPassword)
            partial.szDeviceName.copyInto(sdkData.szDeviceName)
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "NetVtsDeviceCustomDataPartial",
                targetType = "NET_VTS_DEVICE_CUSTOM_DATA"
            )
        }
    }
}
