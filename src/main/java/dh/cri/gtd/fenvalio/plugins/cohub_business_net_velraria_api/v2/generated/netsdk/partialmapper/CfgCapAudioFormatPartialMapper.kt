/*
 * Converts an audio format capability between CFG_CAP_AUDIO_FORMAT and CfgCapAudioFormatPartial.
 * The compression type and property count are copied directly, and the property array is mapped
 * element by element through CfgAudioPropertyPartialMapper. Any Exception inside either method
 * becomes FrameworkError.DataConversionError, named by stage and type.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CAP_AUDIO_FORMAT

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapAudioFormatPartial

/**
 * Bidirectional mapper between CFG_CAP_AUDIO_FORMAT and its partial model.
 */
public object CfgCapAudioFormatPartialMapper {
    public fun fromSdk(sdkData: CFG_CAP_AUDIO_FORMAT): CfgCapAudioFormatPartial {
        return try {
            // The output array length is stuProperty.size, not nPropertyNum. For example, an SDK
            // array of 16 entries with nPropertyNum of 2 still yields 16 mapped properties.
            CfgCapAudioFormatPartial(
                emCompression = sdkData.emCompression,
                nPropertyNum = sdkData.nPropertyNum,
                stuProperty = Array(sdkData.stuProperty.size) { i -> CfgAudioPropertyPartialMapper.fromSdk(sdkData.stuProperty[i]) },
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                stage = "fromSdk",
                sourceType = "CFG_CAP_AUDIO_FORMAT",
                targetType = "CfgCapAudioFormatPartial",
                cause = e,
            )
        }
    }

    public fun toSdk(partial: CfgCapAudioFormatPartial): CFG_CAP_AUDIO_FORMAT {
        return try {
            CFG_CAP_AUDIO_FORMAT().also {
                it.emCompression = partial.emCompression
                it.nPropertyNum = partial.nPropertyNum
                // Rebuilds each SDK property from the partial at the same index, so the SDK array
                // has as many entries as the partial array, whatever nPropertyNum says.
                it.stuProperty = Array(partial.stuProperty.size) { i -> CfgAudioPropertyPartialMapper.toSdk(partial.stuProperty[i]) }
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                stage = "toSdk",
                targetType = "CFG_CAP_AUDIO_FORMAT",
                sourceType = "CfgCapAudioFormatPartial",
                cause = e,
            )
        }
    }
}
