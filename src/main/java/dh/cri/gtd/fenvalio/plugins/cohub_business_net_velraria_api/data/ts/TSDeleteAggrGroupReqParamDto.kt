package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 删除聚合端口组
 */
class TSDeleteAggrGroupReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * 要删除的组ID列表  取值范围：1~27
     */
    @SerializedName("aggrGroupInfo")
    var id: List<Int> = emptyList()
}
