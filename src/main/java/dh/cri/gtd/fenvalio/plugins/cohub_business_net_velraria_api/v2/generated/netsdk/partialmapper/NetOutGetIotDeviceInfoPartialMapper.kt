/*
 * Converts between NET_OUT_GET_IOT_DEVICE_INFO and NetOutGetIotDeviceInfoPartial, copying
 * nMaxCount and nRetCount and mapping each pstuDeviceInfo element through
 * NetGetIotDeviceInfoPartialMapper, with failures rethrown as DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_OUT_GET_IOT_DEVICE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutGetIotDeviceInfoPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

object NetOutGetIotDeviceInfoPartialMapper {
    
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_OUT_GET_IOT_DEVICE_INFO): NetOutGetIotDeviceInfoPartial {
        return try {
            // Every element of pstuDeviceInfo is mapped, not only the first nRetCount: an SDK
            // array of 8 with nRetCount 3 yields 8 mapped entries, and a failure on any element
            // aborts the whole conversion.
            NetOutGetIotDeviceInfoPartial(
                nMaxCount = sdkData.nMaxCount,
                pstuDeviceInfo = sdkData.pstuDeviceInfo.map { NetGetIotDeviceInfoPartialMapper.fromSdk(it) }.toTypedArray(),
                nRetCount = sdkData.nRetCount
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NET_OUT_GET_IOT_DEVICE_INFO",
                targetType = "NetOutGetIotDeviceInfoPartial",
                stage = "fromSdk"
            )
        }
    }
    
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetOutGetIotDeviceInfoPartial, capacity: Int): NET_OUT_GET_IOT_DEVICE_INFO {
        return try {
            // capacity goes only to the constructor; pstuDeviceInfo is then assigned an array of
            // the partial's length, so with capacity 8 and 3 partial entries the assigned array
            // has 3 elements, and the two counts are copied without being checked against either.
            NET_OUT_GET_IOT_DEVICE_INFO(capacity).apply {
                this.nMaxCount = partial.nMaxCount
                pstuDeviceInfo = partial.pstuDeviceInfo.map { NetGetIotDeviceInfoPartialMapper.toSdk(it) }.toTypedArray()
                this.nRetCount = partial.nRetCount
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                sourceType = "NetOutGetIotDeviceInfoPartial",
                targetType = "NET_OUT_GET_IOT_DEVICE_INFO",
                stage = "toSdk"
            )
        }
    }
}
