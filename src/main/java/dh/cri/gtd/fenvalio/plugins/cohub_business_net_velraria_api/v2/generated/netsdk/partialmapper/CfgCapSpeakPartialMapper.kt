/*
 * Copies the play path count, and each play path through CfgAudioPlayPathPartialMapper, in both
 * directions; any exception in either direction comes back as a DataConversionError naming the
 * stage and the two types.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_CAP_SPEAK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapSpeakPartial
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * CFG_CAP_SPEAK SDK数据映射器: the speaker caps' audio play paths, which the audio linkage path API
 * reads and writes.
 */
object CfgCapSpeakPartialMapper {

    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_CAP_SPEAK): CfgCapSpeakPartial {
        return try {
            // nAudioPlayPathNum is copied as given, not taken from the array length, and the array
            // keeps the SDK array's length.
            CfgCapSpeakPartial(
                nAudioPlayPathNum = sdkData.nAudioPlayPathNum,
                stuAudioPlayPath = sdkData.stuAudioPlayPath.map { CfgAudioPlayPathPartialMapper.fromSdk(it) }.toTypedArray()
            )
        } catch (e: Exception) {
            // An error from the path mapper is wrapped again, under this mapper's stage.
            throw FrameworkError.DataConversionError(
                cause = e, stage = "fromSdk", sourceType = "CFG_CAP_SPEAK", targetType = "CfgCapSpeakPartial"
            )
        }
    }

    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgCapSpeakPartial): CFG_CAP_SPEAK {
        return try {
            CFG_CAP_SPEAK().apply {
                nAudioPlayPathNum = partial.nAudioPlayPathNum
                // The new array, as long as the partial's, replaces the one the CFG_CAP_SPEAK
                // constructor made.
                stuAudioPlayPath = partial.stuAudioPlayPath.map { CfgAudioPlayPathPartialMapper.toSdk(it) }.toTypedArray()
            }
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                cause = e, stage = "toSdk", sourceType = "CfgCapSpeakPartial", targetType = "CFG_CAP_SPEAK"
            )
        }
    }
}
