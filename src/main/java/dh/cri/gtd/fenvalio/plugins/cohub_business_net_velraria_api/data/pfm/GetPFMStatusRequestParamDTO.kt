/*
 * Request data with the same port, ip and localIp fields as the hotspot-name request, but without
 * hotspotName.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetPFMStatusRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 端口号
     */
    var port = 0
        /**
         * Port has a private setter, so it reads as 0 unless this class assigns it.
         */
        private set
    val ip: String = ""
    val localIp: String = ""
}
