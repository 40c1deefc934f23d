/*
 * Adds a len and offset window, under those exact JSON keys, to the fields inherited from
 * BaseTTLVInSessionRequestParamDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSGetAggregationGroupInfoReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("len")
    var len: Int = 0

    @SerializedName("offset")
    var offset: Int = 0
}
