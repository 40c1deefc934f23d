/*
 * Response data holding a single hotspotName string, empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetPFMHotspotNameResponseParamDataDTO : BaseResponseDataDTO() {
    var hotspotName: String = ""
}
