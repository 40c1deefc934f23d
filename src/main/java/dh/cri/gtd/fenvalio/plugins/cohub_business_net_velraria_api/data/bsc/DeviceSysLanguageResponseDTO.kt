/*
 * Response payload holding the language both as an integer code and as a string; both fields are
 * non-nullable, so they can be read without null checks.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class DeviceSysLanguageResponseDTO : BaseResponseDataDTO() {
    var emLanguage: Int = 0
    var languageStr: String = ""
}
