/*
 * Carries a list of integer WAN type codes from a response body, read from the wanTypeList key and
 * empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetWanTypeCapsResponseDataDTO(
    @SerializedName("wanTypeList")
    var wanTypeList: List<Int> = emptyList()
) : BaseResponseDataDTO()
