/*
 * Request data holding the username, security code, new password and contact, each empty by
 * default; the supportSetContact flag starts false.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class ResetPasswordRequestParamDTO : BaseRequestParamDTO() {
    var supportSetContact:Boolean = false
    var contact:String = ""
    var username:String = ""
    var securityCode:String = ""
    var newPassword:String = ""
}
