package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 配置路由器信息 请求数据
 */
data class SetWifiInfoRequestParamDTO(
    @SerializedName("encryptType")
    var encryptType: Boolean = false,
    @SerializedName("password")
    var password: String = "",
    @SerializedName("SSID")
    var SSID: String = ""
) : BaseTTLVInSessionRequestParamDTO()
