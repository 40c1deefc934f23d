/*
 * Carries the device address, username and password for a login request; every field defaults to
 * an empty string.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class LoginRequestParamDTO : BaseRequestParamDTO() {
    var deviceIp: String = ""
    var username: String = ""
    var password: String = ""
}
