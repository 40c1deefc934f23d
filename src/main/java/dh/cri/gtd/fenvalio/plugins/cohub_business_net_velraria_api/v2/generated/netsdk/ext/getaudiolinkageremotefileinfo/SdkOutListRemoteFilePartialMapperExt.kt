/*
 * Turns the output partial of a remote-file listing into AudioLinkageRemoteFileInfoModel. Each
 * entry of pstuFiles is converted through SdkRemoteFileInfoPartialMapper.toModel, and the returned
 * count nRetFileCount is copied across. An exception from any single entry is rewrapped here as a
 * DataConversionError for the whole conversion.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getaudiolinkageremotefileinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkOutListRemoteFilePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SdkOutListRemoteFilePartialMapper
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SdkRemoteFileInfoPartialMapper
import app.device.model.AudioLinkageRemoteFileInfoModel

/**
 * SdkOutListRemoteFilePartial → AudioLinkageRemoteFileInfoModel
 */
fun SdkOutListRemoteFilePartialMapper.toModel(partial: SdkOutListRemoteFilePartial): AudioLinkageRemoteFileInfoModel {
    return try {
        // The list and the count are taken independently. All of pstuFiles is mapped whatever
        // nRetFileCount says, so fileCnt is not derived from the size of fileList, and an empty
        // pstuFiles gives an empty fileList.
        AudioLinkageRemoteFileInfoModel(
                    fileList = partial.pstuFiles.map { SdkRemoteFileInfoPartialMapper.toModel(it) },
                    fileCnt = partial.nRetFileCount
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "toModel",
            sourceType = "SdkOutListRemoteFilePartial",
            targetType = "AudioLinkageRemoteFileInfoModel",
            cause = e
        )
    }
}
