package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * 配置国家信息 请求数据
 */
data class SetCountryCodeRequestParamDTO(
    @SerializedName("countryCode")
    var countryCode: String = ""
) : BaseTTLVInSessionRequestParamDTO()
