/*
 * Mutable IP-change request parameters: a DHCP flag (off by default), destIp, subnetMask, gateway
 * and login credentials, all strings empty, with timeout defaulting to 30000.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class ModifyIpRequestParamDTO : BaseRequestParamDTO() {
    var dhcpEnable: Boolean = false
    var destIp: String = ""
    var subnetMask: String = ""
    var gateway: String = ""
    var username: String = ""
    var password: String = ""
    var timeout: Int = 30000
}
