/*
 * Turns the SDK's video analysis caps into a CommonVideoRuleCapsModel in two steps, SDK structure
 * to partial and partial to model, which callers run in that order.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper

import app.device.model.CommonVideoRuleCapsModel
import com.company.NetSDK.CFG_CAP_ANALYSE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getcommonvideorulecaps.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgCapAnalyseInfoPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgCapAnalyseInfoPartialMapper

/**
 * The video rule caps API's conversion: the SDK's analysis caps to their partial, then to the model.
 */
object GetCommonVideoRuleCapsMapper {

    /**
     * Delegates to the partial mapper with no error wrapping, so its exceptions reach the caller
     * unchanged.
     */
    fun toPartial(sdk: CFG_CAP_ANALYSE_INFO): CfgCapAnalyseInfoPartial = CfgCapAnalyseInfoPartialMapper.fromSdk(sdk)

    fun toModel(partial: CfgCapAnalyseInfoPartial): CommonVideoRuleCapsModel = CfgCapAnalyseInfoPartialMapper.toModel(partial)
}
