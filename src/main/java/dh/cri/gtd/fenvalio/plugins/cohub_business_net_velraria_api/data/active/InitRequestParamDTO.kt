/*
 * Carries the username, password, contact and target deviceIp for an init request; strings start
 * empty and timeout defaults to 30000.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.active

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class InitRequestParamDTO : BaseRequestParamDTO() {
    var username: String = ""
    var password: String = ""
    var contact: String = ""
    var deviceIp: String = ""
    var timeout: Int = 30000
}
