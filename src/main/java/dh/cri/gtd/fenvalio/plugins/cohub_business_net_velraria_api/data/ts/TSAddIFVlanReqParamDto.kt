/*
 * Request body that adds several VLAN interfaces in one call, extending the shared request base
 * class.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 批量添加vlan请求参数对象
 */
class TSAddIFVlanReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * Starts as an empty list.
     */
    @SerializedName("ifInfoList")
    var ifInfoList: List<TSAddIFVlanInfo> = emptyList()
}
