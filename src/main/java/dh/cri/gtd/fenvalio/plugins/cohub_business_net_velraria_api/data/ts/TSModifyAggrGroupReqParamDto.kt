/*
 * Request parameters for modifying aggregation groups: the in-session base request plus a list of
 * ModifyAggregationGroupInfo entries, empty unless set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSModifyAggrGroupReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("aggrGroupInfo")
    var aggrGroupInfo: List<ModifyAggregationGroupInfo> = listOf()
}
