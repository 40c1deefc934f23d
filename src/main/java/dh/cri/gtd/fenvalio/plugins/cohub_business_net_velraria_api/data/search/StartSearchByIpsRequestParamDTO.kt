/*
 * Sends the IPs to search on top of the shared request base; Gson maps the list to the JSON key
 * ipList.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.search

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class StartSearchByIpsRequestParamDTO : BaseRequestParamDTO() {
    @SerializedName("ipList")
    var ipList: List<String> = emptyList()
}
