/*
 * Request data with port, ip and localIp, plus a hotspotName that callers may set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetPFMHotspotNameRequestParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * 端口号
     */
    var port = 0
        /**
         * The setter is private, so code outside this class cannot assign port.
         */
        private set
    /**
     * Both ip and localIp are read-only and start as empty strings.
     */
    val ip: String = ""
    val localIp: String = ""

    var hotspotName: String = ""
}
