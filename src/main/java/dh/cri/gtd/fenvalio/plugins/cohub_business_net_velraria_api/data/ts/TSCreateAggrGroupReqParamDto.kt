package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 设置聚合端口组
 */
class TSCreateAggrGroupReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * 操作列表
     */
    @SerializedName("aggrGroupInfo")
    var aggrGroupInfo: List<ModifyAggregationGroupInfo> = emptyList()
}
