/*
 * Carries a single WAN count from a response body, mapped by Gson from the wanNumber key; it is 0
 * unless set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetWanNumberResponseDataDTO(
    @SerializedName("wanNumber")
    var wanNumber: Int = 0,
) : BaseResponseDataDTO()
