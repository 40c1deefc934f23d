/*
 * Maps the SDK struct NET_SET_DEVICE_URL_INFO_EX to NetSetDeviceUrlInfoExPartial and back, one
 * field at a time. fromSdk hands the struct's five values to the partial's constructor as they
 * are. toSdk builds a new struct, assigns the port and protocol type, and copies the three array
 * fields into the arrays the struct already holds. Either direction turns any Exception into a
 * DataConversionError that names its stage and both type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_SET_DEVICE_URL_INFO_EX
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetSetDeviceUrlInfoExPartial

/**
 * NET_SET_DEVICE_URL_INFO_EX 映射器
 */
object NetSetDeviceUrlInfoExPartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_SET_DEVICE_URL_INFO_EX): NetSetDeviceUrlInfoExPartial {
        try {
            return NetSetDeviceUrlInfoExPartial(
                nPort = sdkData.nPort,
                emProtocolType = sdkData.emProtocolType,
                szUserName = sdkData.szUserName,
                szPassword = sdkData.szPassword,
                szAddress = sdkData.szAddress
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "NET_SET_DEVICE_URL_INFO_EX",
                targetType = "NetSetDeviceUrlInfoExPartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetSetDeviceUrlInfoExPartial): NET_SET_DEVICE_URL_INFO_EX {
        try {
            val sdkData = NET_SET_DEVICE_URL_INFO_EX()
            sdkData.nPort = partial.nPort
            sdkData.emProtocolType = partial.emProtocolType
            // copyInto fills the struct's array from index 0 and never resizes it. Copying 10
            // elements into 8 throws IndexOutOfBoundsException, which the catch below wraps, while
            // a shorter source leaves the tail as the constructor left it.
            partial.szUserName.copyInto(sdkData.szUserName)
            partial.szPassword.copyInto(sdkData.szPassword)
            partial.szAddress.copyInto(sdkData.szAddress)
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "NetSetDeviceUrlInfoExPartial",
                targetType = "NET_SET_DEVICE_URL_INFO_EX"
            )
        }
    }
}
