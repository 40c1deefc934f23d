/*
 * Response data with three strings, qrCode, phoneNumber and mailAddress, each empty until it is
 * assigned.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.password

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class QueryResetPwdDescResponseDataDTO : BaseResponseDataDTO() {
    var qrCode:String = ""
    var phoneNumber:String = ""
    var mailAddress:String = ""
}
