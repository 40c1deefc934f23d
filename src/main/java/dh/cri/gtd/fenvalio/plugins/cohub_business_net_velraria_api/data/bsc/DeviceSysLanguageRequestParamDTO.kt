/*
 * Request payload carrying one nullable language string, which stays null until a caller assigns a
 * value.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class DeviceSysLanguageRequestParamDTO : BaseInSessionRequestParamDTO() {
    var language: String? =null
}
