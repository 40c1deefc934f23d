/*
 * Extends the shared response base with the search handle string returned when a search starts.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class StartSearchResponseDataDTO : BaseResponseDataDTO() {
    var searchHandle: String = ""
}
