package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import app.device.model.AlarmLightLinkageCapsModel
import com.company.NetSDK.NET_OUT_EVENT_LINK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getalarmlightlinkagecaps.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutEventLinkPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetOutEventLinkPartialMapper

/**
 * The alarm light linkage caps API's conversion: the SDK's out structure to its partial, then to
 * the model.
 */
object GetAlarmLightLinkageCapsMapper {

    fun fromOutSdk2Partial(outSdk: NET_OUT_EVENT_LINK): NetOutEventLinkPartial = NetOutEventLinkPartialMapper.fromSdk(outSdk)

    fun fromOutPartial2Model(partial: NetOutEventLinkPartial): AlarmLightLinkageCapsModel = NetOutEventLinkPartialMapper.toModel(partial)
}
