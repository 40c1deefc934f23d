/*
 * Converts the IoT device info struct to and from its partial form, field by field in both
 * directions. fromSdk reads each field into the partial's constructor. toSdk builds a new struct
 * and writes the partial's values into it. Both hand the nested summary and custom data to their
 * own mappers. Any Exception raised while building is caught and rethrown as DataConversionError,
 * which names the source, target and stage and keeps the original as cause.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.NET_GET_IOT_DEVICE_INFO

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetGetIotDeviceInfoPartial

/**
 * NetGetIotDeviceInfoPartial 数据类型映射器
 * 负责 NetGetIotDeviceInfoPartial 数据类型与 SDK 原始数据结构之间的转换
 */
object NetGetIotDeviceInfoPartialMapper {
    
    /**
     * 将 SDK 数据结构转换为 NetGetIotDeviceInfoPartial
     *
     * @param sdkData SDK 原始数据结构 (NET_GET_IOT_DEVICE_INFO)
     * @return 框架类型 (NetGetIotDeviceInfoPartial)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: NET_GET_IOT_DEVICE_INFO): NetGetIotDeviceInfoPartial {
        // Scalar and text fields are passed straight through, and only stuDeviceSummary and
        // stuCustomData go through another mapper. A failure inside either nested mapper is caught
        // here and wrapped again with this type's names.
        return try {
            NetGetIotDeviceInfoPartial(
                szDeviceID = sdkData.szDeviceID,
                szDeviceType = sdkData.szDeviceType,
                szDeviceClass = sdkData.szDeviceClass,
                szDeviceName = sdkData.szDeviceName,
                nErrorCode = sdkData.nErrorCode,
                nOnline = sdkData.nOnline,
                szSerialNo = sdkData.szSerialNo,
                szUrl = sdkData.szUrl,
                nTargetID = sdkData.nTargetID,
                stuDeviceSummary = NetDeviceSummaryPartialMapper.fromSdk(sdkData.stuDeviceSummary),
                stuCustomData = NetDeviceCustomDataPartialMapper.fromSdk(sdkData.stuCustomData)
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NET_GET_IOT_DEVICE_INFO",
                targetType = "NetGetIotDeviceInfoPartial",
                stage = "fromSdk",
                cause = e
            )
        }
    }
    
    /**
     * 将 NetGetIotDeviceInfoPartial 转换为 SDK 数据结构
     *
     * @param partial 框架类型 (NetGetIotDeviceInfoPartial)
     * @return SDK 原始数据结构 (NET_GET_IOT_DEVICE_INFO)
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: NetGetIotDeviceInfoPartial): NET_GET_IOT_DEVICE_INFO {
        return try {
            NET_GET_IOT_DEVICE_INFO().apply {
                // The text fields are copied into the arrays the new struct already holds instead
                // of being replaced, so those arrays keep the size the struct gave them. A source
                // array longer than its target makes copyInto throw IndexOutOfBoundsException,
                // which becomes a DataConversionError. A shorter one leaves the remaining target
                // elements untouched.
                partial.szDeviceID.copyInto(this.szDeviceID)
                partial.szDeviceType.copyInto(this.szDeviceType)
                partial.szDeviceClass.copyInto(this.szDeviceClass)
                partial.szDeviceName.copyInto(this.szDeviceName)
                this.nErrorCode = partial.nErrorCode
                this.nOnline = partial.nOnline
                partial.szSerialNo.copyInto(this.szSerialNo)
                partial.szUrl.copyInto(this.szUrl)
                this.nTargetID = partial.nTargetID
                this.stuDeviceSummary = NetDeviceSummaryPartialMapper.toSdk(partial.stuDeviceSummary)
                this.stuCustomData = NetDeviceCustomDataPartialMapper.toSdk(partial.stuCustomData)
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "NetGetIotDeviceInfoPartial",
                targetType = "NET_GET_IOT_DEVICE_INFO",
                stage = "toSdk",
                cause = e
            )
        }
    }
}
