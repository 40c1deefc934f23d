package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * A page of a list that the switch returns in parts: how many entries ("len") from which offset,
 * as the other paged TS requests send them.
 */
class TSBatchGetReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("len")
    var length: Int = 0

    @SerializedName("offset")
    var offset: Int = 0
}
