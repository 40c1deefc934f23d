/*
 * Request parameters for modifying interface IP settings: the in-session base request plus a
 * TSModifyIFIPInfo list, empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSModifyIFIPReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("ifInfoList")
    var ifInfoList: List<TSModifyIFIPInfo> = listOf()
}
