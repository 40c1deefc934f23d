/*
 * Request data with a username and the old and new password strings, each empty by default, built
 * on BaseTTLVInSessionRequestParamDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class ModifyPasswordRequestParamDTO : BaseTTLVInSessionRequestParamDTO() {
    var username:String = ""
    var oldPassword:String = ""
    var newPassword:String = ""
}
