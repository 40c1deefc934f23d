/*
 * Carries in-session parameters for changing an IP address, with the subnet mask and gateway sent
 * alongside.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ip

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class ModifyIpWithinSessionReqParamDTO : BaseInSessionRequestParamDTO() {
    /**
     * Defaults to false here, unlike the NVR variant's default of true.
     */
    var dhcpEnable: Boolean = false
    var ip: String = "";
    var destIp: String = ""
    var subnetMask: String = ""
    var gateway: String = ""
}
