/*
 * Holds a login reply: a channel count, remaining-attempt and lock-time counters, and a login
 * handle string. Numbers default to 0 and the handle to empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class LoginResponseDataDTO : BaseResponseDataDTO() {
    var deviceChannelCount: Int = 0
    var leftLogTimes: Int = 0
    var lockLeftTime: Int = 0
    var loginHandle: String = ""
}
