/*
 * Maps an AudioPlayPathModel onto a CfgAudioPlayPathPartial and back. fromModel updates an
 * existing partial through copy rather than building a new one, so partial fields the model does
 * not carry keep their current values. toModel reads only the path and the upload flag. Errors in
 * either direction are rewrapped as FrameworkError.DataConversionError.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.audiolinkagefilepathinfo

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.TypeConverters
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgAudioPlayPathPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgAudioPlayPathPartialMapper
import app.device.model.AudioPlayPathModel
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError

/**
 * CfgAudioPlayPathPartial 模型转换
 */
fun CfgAudioPlayPathPartialMapper.fromModel(model: AudioPlayPathModel, existingPartial: CfgAudioPlayPathPartial): CfgAudioPlayPathPartial {
    return try {
        // Only szPath, converted with a size argument of 256, and bSupportUpload are replaced, and
        // the result is a new copy rather than a change to the partial passed in.
        existingPartial.copy(
            szPath = TypeConverters.run { model.path.stringToByteArray(256) },
            bSupportUpload = model.supportUpload
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "AudioPlayPathModel",
            targetType = "CfgAudioPlayPathPartial"
        )
    }
}

/**
 * CfgAudioPlayPathPartial 模型转换
 */
fun CfgAudioPlayPathPartialMapper.toModel(partial: CfgAudioPlayPathPartial): AudioPlayPathModel {
    return try {
        AudioPlayPathModel(
            path = TypeConverters.run { partial.szPath.byteArrayToString() },
            supportUpload = partial.bSupportUpload
        )
        
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "CfgAudioPlayPathPartial",
            targetType = "AudioPlayPathModel"
        )
    }
}
