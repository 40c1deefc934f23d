/*
 * Request body that deletes several VLANs in one call; each entry carries only a vlanID.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 删除VLAN请求参数
 */
class TSDeleteIFVlanReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * Starts as an empty list.
     */
    @SerializedName("ifInfoList")
    var ifInfoList:List<TSDeleteIFVlanInfo> = emptyList()
}
