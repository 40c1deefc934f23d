package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import app.alarm.model.AudioLinkageRemoteFileInfo
import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getaudiolinkageremotefileinfo.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.SdkOutListRemoteFilePartialMapper

/**
 * The remote file list API's conversion: the SDK's out structure to its partial, then to the model.
 */
object GetAudioLinkageRemoteFileInfoMapper {

    fun fromOutSdk2Model(outSdk: SDK_OUT_LIST_REMOTE_FILE): AudioLinkageRemoteFileInfo =
        SdkOutListRemoteFilePartialMapper.toModel(SdkOutListRemoteFilePartialMapper.fromSdk(outSdk))
}
