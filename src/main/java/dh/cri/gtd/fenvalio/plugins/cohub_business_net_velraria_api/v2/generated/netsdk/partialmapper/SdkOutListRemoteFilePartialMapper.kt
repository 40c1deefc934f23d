/*
 * Maps SDK_OUT_LIST_REMOTE_FILE, which holds an array of SDK_REMOTE_FILE_INFO entries plus a
 * maximum count and a returned count, to SdkOutListRemoteFilePartial and back. Each entry goes
 * through SdkRemoteFileInfoPartialMapper in the matching direction, which in turn converts its
 * times with NetTimePartialMapper. An empty entry array maps to an empty array.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkOutListRemoteFilePartial

/**
 * SDK_OUT_LIST_REMOTE_FILE 映射器
 */
object SdkOutListRemoteFilePartialMapper {

    fun fromSdk(sdkData: SDK_OUT_LIST_REMOTE_FILE): SdkOutListRemoteFilePartial {
        try {
            return SdkOutListRemoteFilePartial(
                pstuFiles = sdkData.pstuFiles.map { SdkRemoteFileInfoPartialMapper.fromSdk(it) }.toTypedArray(),
                nMaxFileCount = sdkData.nMaxFileCount,
                nRetFileCount = sdkData.nRetFileCount
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "SDK_OUT_LIST_REMOTE_FILE",
                targetType = "SdkOutListRemoteFilePartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: SdkOutListRemoteFilePartial, capacity: Int): SDK_OUT_LIST_REMOTE_FILE {
        try {
            val sdkData = SDK_OUT_LIST_REMOTE_FILE(capacity)
            // The new array has one element per partial entry, so with capacity 10 and three
            // partial entries, pstuFiles ends up holding three. Both counts are copied, not
            // derived, so a partial that claims 5 returned files while holding 3 entries keeps 5.
            sdkData.pstuFiles = partial.pstuFiles.map { SdkRemoteFileInfoPartialMapper.toSdk(it) }.toTypedArray()
            sdkData.nMaxFileCount = partial.nMaxFileCount
            sdkData.nRetFileCount = partial.nRetFileCount
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "SdkOutListRemoteFilePartial",
                targetType = "SDK_OUT_LIST_REMOTE_FILE"
            )
        }
    }
}
