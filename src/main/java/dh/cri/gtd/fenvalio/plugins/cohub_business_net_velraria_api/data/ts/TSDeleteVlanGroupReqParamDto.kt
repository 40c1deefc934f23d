package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 删除VLAN组请求参数对象
 */
class TSDeleteVlanGroupReqParamDto : BaseTTLVInSessionRequestParamDTO() {

    /**
     * 操作项目：
    添加："1"
    删除："2"
     */
    @SerializedName("operation")
    var operation: Int = 0

    /**
     * vlanId  字符串 bitmap 转换列表:  7-10,15
     */
    @SerializedName("vlanGroup")
    var vlanGroup: String = ""

}
