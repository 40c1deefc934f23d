/*
 * Converts the input struct for fetching IoT device info to and from its partial form. Each
 * direction copies nCount and szDeviceIDs as they are. Any Exception is rethrown as
 * DataConversionError with the source type, target type and stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_IN_GET_IOT_DEVICE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInGetIotDeviceInfoPartial

/**
 * NetInGetIotDeviceInfoPartial 数据类型映射器
 * 负责 NetInGetIotDeviceInfoPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetInGetIotDeviceInfoPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetInGetIotDeviceInfoPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_IN_GET_IOT_DEVICE_INFO)
     * @return 框架类型 (NetInGetIotDeviceInfoPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_IN_GET_IOT_DEVICE_INFO): NetInGetIotDeviceInfoPartial {
        return try {
            // nCount and szDeviceIDs are carried over side by side without checking one against
            // the other. A count of 2 beside 8 IDs stays 2 and 8.
            NetInGetIotDeviceInfoPartial(
                nCount = sdkData.nCount,
                szDeviceIDs = sdkData.szDeviceIDs
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_IN_GET_IOT_DEVICE_INFO",
                targetType = "NetInGetIotDeviceInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetInGetIotDeviceInfoPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetInGetIotDeviceInfoPartial)
     * @return SDK 原始数据结构 (NET_IN_GET_IOT_DEVICE_INFO)
     */
    fun toSdk(partial: NetInGetIotDeviceInfoPartial): NET_IN_GET_IOT_DEVICE_INFO {
        return try {
            NET_IN_GET_IOT_DEVICE_INFO().apply {
                this.nCount = partial.nCount
                // szDeviceIDs is assigned whole instead of filled with copyInto, so whatever the
                // partial holds becomes the struct's field with no length check here.
                this.szDeviceIDs = partial.szDeviceIDs
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetInGetIotDeviceInfoPartial",
                targetType = "NET_IN_GET_IOT_DEVICE_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
