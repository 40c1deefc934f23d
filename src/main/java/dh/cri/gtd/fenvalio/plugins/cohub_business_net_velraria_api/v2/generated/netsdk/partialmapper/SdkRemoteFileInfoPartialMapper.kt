/*
 * Maps SDK_REMOTE_FILE_INFO to SdkRemoteFileInfoPartial and back. The struct holds one remote
 * file's directory flag, path, create and modify times, size and type. The two time fields go
 * through NetTimePartialMapper, and SdkOutListRemoteFilePartialMapper calls this mapper once for
 * each entry of its file array. In toSdk, the path and type arrays are copied into the new
 * struct's own arrays, while the other fields are assigned.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.SDK_REMOTE_FILE_INFO
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkRemoteFileInfoPartial

/**
 * SDK_REMOTE_FILE_INFO 映射器
 */
object SdkRemoteFileInfoPartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: SDK_REMOTE_FILE_INFO): SdkRemoteFileInfoPartial {
        try {
            return SdkRemoteFileInfoPartial(
                bDirectory = sdkData.bDirectory,
                szPath = sdkData.szPath,
                stuCreateTime = NetTimePartialMapper.fromSdk(sdkData.stuCreateTime),
                stuModifyTime = NetTimePartialMapper.fromSdk(sdkData.stuModifyTime),
                nFileSize = sdkData.nFileSize,
                szFileType = sdkData.szFileType
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "SDK_REMOTE_FILE_INFO",
                targetType = "SdkRemoteFileInfoPartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: SdkRemoteFileInfoPartial): SDK_REMOTE_FILE_INFO {
        try {
            val sdkData = SDK_REMOTE_FILE_INFO()
            sdkData.bDirectory = partial.bDirectory
            // A path longer than the struct's szPath array, say 12 elements into 10, throws
            // IndexOutOfBoundsException. That becomes a DataConversionError here, and during a
            // list conversion it stops the whole list from being converted.
            partial.szPath.copyInto(sdkData.szPath)
            // The zero capacities only feed the NET_TIME constructor. NetTimePartialMapper.toSdk
            // then sets all six date fields from the partial's time.
            sdkData.stuCreateTime = NetTimePartialMapper.toSdk(partial.stuCreateTime, 0L, 0L, 0L, 0L, 0L, 0L)
            sdkData.stuModifyTime = NetTimePartialMapper.toSdk(partial.stuModifyTime, 0L, 0L, 0L, 0L, 0L, 0L)
            sdkData.nFileSize = partial.nFileSize
            partial.szFileType.copyInto(sdkData.szFileType)
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "SdkRemoteFileInfoPartial",
                targetType = "SDK_REMOTE_FILE_INFO"
            )
        }
    }
}
