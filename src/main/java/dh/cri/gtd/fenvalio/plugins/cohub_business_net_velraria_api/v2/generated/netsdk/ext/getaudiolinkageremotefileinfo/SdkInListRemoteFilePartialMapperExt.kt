/*
 * Builds the input partial for listing audio-linkage remote files from a request parameter. Only
 * the requested file count is carried across, into nMaxFileCount, and every other partial field is
 * left at its constructor default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getaudiolinkageremotefileinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.SdkInListRemoteFilePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SdkInListRemoteFilePartialMapper
import param.AudioLinkageRemoteFileParam

/**
 * GetAudioLinkageRemoteFileInfoParam → SdkInListRemoteFilePartial
 */
fun SdkInListRemoteFilePartialMapper.fromModel(model: AudioLinkageRemoteFileParam): SdkInListRemoteFilePartial {
    try {
        // A new partial is constructed rather than copied, so no earlier partial state survives.
        // Failures are rethrown as DataConversionError at the fromModel stage.
        return SdkInListRemoteFilePartial(
                    nMaxFileCount = model.fileCount
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "fromModel",
            sourceType = "GetAudioLinkageRemoteFileInfoParam",
            targetType = "SdkInListRemoteFilePartial",
            cause = e
        )
    }
}
