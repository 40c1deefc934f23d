/*
 * Request carrying VLAN ID and description pairs under vlanDescriptionInfoList. Each
 * TSVlanDescriptionInfo entry supplies one pair, and the list is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetVlanDescriptionReqParamDto : BaseTTLVInSessionRequestParamDTO() {

    @SerializedName("vlanDescriptionInfoList")
    var vlanDescriptionInfoList: List<TSVlanDescriptionInfo> = emptyList()
}
