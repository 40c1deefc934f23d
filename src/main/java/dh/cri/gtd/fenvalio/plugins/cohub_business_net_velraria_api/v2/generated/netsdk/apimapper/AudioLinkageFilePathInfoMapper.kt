package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import app.device.model.AudioLinkageFilePathInfoModel
import com.company.NetSDK.CFG_CAP_SPEAK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.audiolinkagefilepathinfo.fromModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.audiolinkagefilepathinfo.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapSpeakPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapSpeakPartialMapper

/**
 * The audio linkage path API's conversion: the speaker caps to their partial and the model, and the
 * model merged back into the partial it was read from.
 */
object AudioLinkageFilePathInfoMapper {

    fun toPartial(sdk: CFG_CAP_SPEAK): CfgCapSpeakPartial = CfgCapSpeakPartialMapper.fromSdk(sdk)

    fun toModel(partial: CfgCapSpeakPartial): AudioLinkageFilePathInfoModel = CfgCapSpeakPartialMapper.toModel(partial)

    fun toSdk(model: AudioLinkageFilePathInfoModel, existing: CfgCapSpeakPartial): CFG_CAP_SPEAK =
        CfgCapSpeakPartialMapper.toSdk(CfgCapSpeakPartialMapper.fromModel(model, existing))
}
