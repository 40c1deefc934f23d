/*
 * Extends the shared response base with the subscribe handle string returned when an NVR search
 * starts.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class StartNvrSearchResponseDataDTO : BaseResponseDataDTO() {
    var subscribeHandle: String = ""
}
