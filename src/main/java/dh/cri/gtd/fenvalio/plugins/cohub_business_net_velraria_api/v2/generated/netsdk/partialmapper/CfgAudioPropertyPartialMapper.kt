/*
 * Converts audio property settings between the SDK's CFG_AUDIO_PROPERTY structure and
 * CfgAudioPropertyPartial, copying bit rate, sample bit and sample rate one-to-one in each
 * direction. Both methods keep no state and can be called in any order. Any Exception raised while
 * reading or writing fields is rethrown as FrameworkError.DataConversionError, tagged with the
 * stage and the source and target type names.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_AUDIO_PROPERTY

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgAudioPropertyPartial

/**
 * Bidirectional mapper between CFG_AUDIO_PROPERTY and its partial model.
 */
public object CfgAudioPropertyPartialMapper {
    public fun fromSdk(sdkData: CFG_AUDIO_PROPERTY): CfgAudioPropertyPartial {
        return try {
            CfgAudioPropertyPartial(
                nBitRate = sdkData.nBitRate,
                nSampleBit = sdkData.nSampleBit,
                nSampleRate = sdkData.nSampleRate,
            )
        } catch (e: Exception) {
            // Keeps the original exception as the cause, so callers handle a single error type.
            // Throwables that are not Exceptions are not caught here and pass through unwrapped.
            throw FrameworkError.DataConversionError(
                stage = "fromSdk",
                sourceType = "CFG_AUDIO_PROPERTY",
                targetType = "CfgAudioPropertyPartial",
                cause = e,
            )
        }
    }

    public fun toSdk(partial: CfgAudioPropertyPartial): CFG_AUDIO_PROPERTY {
        return try {
            CFG_AUDIO_PROPERTY().also {
                it.nBitRate = partial.nBitRate
                it.nSampleBit = partial.nSampleBit
                it.nSampleRate = partial.nSampleRate
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                stage = "toSdk",
                targetType = "CFG_AUDIO_PROPERTY",
                sourceType = "CfgAudioPropertyPartial",
                cause = e,
            )
        }
    }
}
