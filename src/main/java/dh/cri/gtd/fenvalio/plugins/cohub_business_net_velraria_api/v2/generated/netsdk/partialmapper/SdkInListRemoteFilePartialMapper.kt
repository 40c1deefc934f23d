/*
 * Maps SDK_IN_LIST_REMOTE_FILE, which carries a path, a file-name-only flag and a condition, to
 * SdkInListRemoteFilePartial and back. Both directions assign the three fields directly. pszPath
 * is moved as a value and is not copied into an existing buffer.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.SDK_IN_LIST_REMOTE_FILE
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkInListRemoteFilePartial

/**
 * SDK_IN_LIST_REMOTE_FILE 映射器
 */
object SdkInListRemoteFilePartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: SDK_IN_LIST_REMOTE_FILE): SdkInListRemoteFilePartial {
        try {
            return SdkInListRemoteFilePartial(
                pszPath = sdkData.pszPath,
                bFileNameOnly = sdkData.bFileNameOnly,
                emCondition = sdkData.emCondition
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "SDK_IN_LIST_REMOTE_FILE",
                targetType = "SdkInListRemoteFilePartial"
            )
        }
    }

    /**
     * toSdk starts from a new struct, so any other field the struct has keeps the constructor's
     * value. An Exception while setting these three fields is rethrown as DataConversionError with
     * stage toSdk.
     */
    fun toSdk(partial: SdkInListRemoteFilePartial): SDK_IN_LIST_REMOTE_FILE {
        try {
            val sdkData = SDK_IN_LIST_REMOTE_FILE()
            sdkData.pszPath = partial.pszPath
            sdkData.bFileNameOnly = partial.bFileNameOnly
            sdkData.emCondition = partial.emCondition
            return sdkData
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "SdkInListRemoteFilePartial",
                targetType = "SDK_IN_LIST_REMOTE_FILE"
            )
        }
    }
}
