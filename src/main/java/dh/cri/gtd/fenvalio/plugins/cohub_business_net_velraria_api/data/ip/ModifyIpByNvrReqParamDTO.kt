/*
 * Carries the parameters for changing an IP address through the NVR within a session, with DHCP
 * enabled by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ip

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class ModifyIpByNvrReqParamDTO(
    var destIp: String = "",
    var dhcpEnable: Boolean = true,
    var gateway: String = "",
    var password: String = "",
    var sourceIp: String = "",
    var subnetMask: String = "",
    var username: String = ""
) : BaseInSessionRequestParamDTO()
