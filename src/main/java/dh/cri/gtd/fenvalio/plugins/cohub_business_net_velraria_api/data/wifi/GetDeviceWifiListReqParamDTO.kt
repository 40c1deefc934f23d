/*
 * Requests the device Wi-Fi list, with only the session base's fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.wifi

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetDeviceWifiListReqParamDTO: BaseInSessionRequestParamDTO() {
}
