/*
 * Converts between the NetSDK CFG_AUDIO_PLAY_PATH object and the immutable
 * CfgAudioPlayPathPartial, in both directions and field by field. Each direction runs inside a try
 * block. Any Exception raised while reading or writing is rethrown as
 * FrameworkError.DataConversionError, tagged with the stage name and the source and target type
 * names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_AUDIO_PLAY_PATH
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgAudioPlayPathPartial

/**
 * CFG_AUDIO_PLAY_PATH SDK数据映射器
 */
object CfgAudioPlayPathPartialMapper {

    /**
     * 从SDK数据转换为CfgAudioPlayPathPartial
     *
     * @param sdkData SDK原始数据
     * @return CfgAudioPlayPathPartial转换后的数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_AUDIO_PLAY_PATH): CfgAudioPlayPathPartial {
        return try {
            // The SDK fields are handed over exactly as they are read, with no length or range
            // checks at this point.
            CfgAudioPlayPathPartial(
                szPath = sdkData.szPath,
                bSupportUpload = sdkData.bSupportUpload,
                nMaxFileUploadNum = sdkData.nMaxFileUploadNum,
                nMaxUploadFileSize = sdkData.nMaxUploadFileSize
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "fromSdk",
                sourceType = "CFG_AUDIO_PLAY_PATH",
                targetType = "CfgAudioPlayPathPartial"
            )
        }
    }

    /**
     * 从CfgAudioPlayPathPartial转换为SDK数据
     *
     * @param partial CfgAudioPlayPathPartial数据
     * @return CFG_AUDIO_PLAY_PATH SDK数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgAudioPlayPathPartial): CFG_AUDIO_PLAY_PATH {
        return try {
            CFG_AUDIO_PLAY_PATH().apply {
                    // Copies the path bytes, starting at index 0, into the buffer that the new SDK
                    // object's szPath refers to. If the partial's array is longer than that
                    // buffer, copyInto throws IndexOutOfBoundsException, which the catch below
                    // wraps. If it is shorter, the trailing bytes keep their prior contents.
                    partial.szPath.copyInto(szPath, 0)
                
                    bSupportUpload = partial.bSupportUpload
                
                    nMaxFileUploadNum = partial.nMaxFileUploadNum
                
                    nMaxUploadFileSize = partial.nMaxUploadFileSize
                
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e,
                stage = "toSdk",
                sourceType = "CfgAudioPlayPathPartial",
                targetType = "CFG_AUDIO_PLAY_PATH"
            )
        }
    }
}
