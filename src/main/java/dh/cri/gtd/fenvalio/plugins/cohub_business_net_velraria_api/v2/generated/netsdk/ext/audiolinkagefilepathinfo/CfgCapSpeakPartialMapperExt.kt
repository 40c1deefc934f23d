/*
 * Merges an AudioLinkageFilePathInfoModel into an existing CfgCapSpeakPartial and converts it
 * back, handing each play path entry to the CfgAudioPlayPathPartialMapper functions. fromModel
 * works slot by slot over a fixed array of 8, so each existing entry is the base for its update.
 * toModel converts every array entry. Failures, including nested ones, surface as
 * DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.audiolinkagefilepathinfo

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapSpeakPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgAudioPlayPathPartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapSpeakPartialMapper
import app.device.model.AudioLinkageFilePathInfoModel
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * CfgCapSpeakPartial 模型转换
 */
fun CfgCapSpeakPartialMapper.fromModel(model: AudioLinkageFilePathInfoModel, existingPartial: CfgCapSpeakPartial): CfgCapSpeakPartial {
    return try {
        existingPartial.copy(
            stuAudioPlayPath = Array(8) { i ->
                if (i < model.audioPlayPath.size) {
                    CfgAudioPlayPathPartialMapper.fromModel(model.audioPlayPath[i], existingPartial.stuAudioPlayPath[i])
                } else {
                    existingPartial.stuAudioPlayPath[i]
                }
            },
            nAudioPlayPathNum = model.audioPlayPathNum
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "AudioLinkageFilePathInfoModel",
            targetType = "CfgCapSpeakPartial"
        )
    }
}

/**
 * CfgCapSpeakPartial 模型转换
 */
fun CfgCapSpeakPartialMapper.toModel(partial: CfgCapSpeakPartial): AudioLinkageFilePathInfoModel {
    return try {
        AudioLinkageFilePathInfoModel(
            audioPlayPath = partial.stuAudioPlayPath.map { 
                CfgAudioPlayPathPartialMapper.toModel(it)
             },
            audioPlayPathNum = partial.nAudioPlayPathNum
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "CfgCapSpeakPartial",
            targetType = "AudioLinkageFilePathInfoModel"
        )
    }
}
