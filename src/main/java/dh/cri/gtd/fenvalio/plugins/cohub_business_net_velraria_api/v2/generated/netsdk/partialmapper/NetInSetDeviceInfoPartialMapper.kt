/*
 * Converts between NET_IN_SET_DEVICE_INFO and NetInSetDeviceInfoPartial, moving szDeviceID,
 * bUrlInfoEx and szDeviceName directly and handing stuUrlInfoEx to
 * NetSetDeviceUrlInfoExPartialMapper, with any failure rethrown as a DataConversionError that
 * names the direction.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_SET_DEVICE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInSetDeviceInfoPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetInSetDeviceInfoPartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_SET_DEVICE_INFO): NetInSetDeviceInfoPartial {
        return try {
            // A failure in the nested stuUrlInfoEx mapping aborts the whole conversion, so no
            // partial object is returned.
            NetInSetDeviceInfoPartial(
                szDeviceID = sdkData.szDeviceID,
                bUrlInfoEx = sdkData.bUrlInfoEx,
                // Nested object mapping
                stuUrlInfoEx = NetSetDeviceUrlInfoExPartialMapper.fromSdk(sdkData.stuUrlInfoEx),
                szDeviceName = sdkData.szDeviceName
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_IN_SET_DEVICE_INFO",
                targetType = "NetInSetDeviceInfoPartial",
                stage = "fromSdk"
            )
        }
    }
    
    fun toSdk(partial: NetInSetDeviceInfoPartial): NET_IN_SET_DEVICE_INFO {
        return try {
            // Both copyInto calls write from index 0 and need the SDK buffer to be at least as
            // long as the source: a 40-element source into a 32-element buffer throws an
            // IndexOutOfBoundsException, which becomes a DataConversionError, while a 10-element
            // source leaves elements from index 10 on as the constructor set them.
            NET_IN_SET_DEVICE_INFO().apply {
                // Copy into the SDK's preallocated buffer
                partial.szDeviceID.copyInto(this.szDeviceID)
                this.bUrlInfoEx = partial.bUrlInfoEx
                // Nested object mapping
                this.stuUrlInfoEx = NetSetDeviceUrlInfoExPartialMapper.toSdk(partial.stuUrlInfoEx)
                // Copy into the SDK's preallocated buffer
                partial.szDeviceName.copyInto(this.szDeviceName)
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetInSetDeviceInfoPartial",
                targetType = "NET_IN_SET_DEVICE_INFO",
                stage = "toSdk"
            )
        }
    }
}
