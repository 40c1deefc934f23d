/*
 * Request data whose only own field is a username, empty by default, built on BaseRequestParamDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class QueryResetPwdDescRequestParamDTO : BaseRequestParamDTO() {
    var username:String = ""
}
