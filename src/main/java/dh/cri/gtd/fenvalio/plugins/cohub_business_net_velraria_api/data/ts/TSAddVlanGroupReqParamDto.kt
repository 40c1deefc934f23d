package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 添加VLAN组请求参数对象
 */
class TSAddVlanGroupReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * vlanId  字符串 bitmap 转换列表:  7-10,15
     */
    @SerializedName("vlanGroup")
    var vlanGroup: String = ""

    /**
     * vlan 描述
     */
    @SerializedName("vlanDescription")
    var vlanDescription: String = ""
}
