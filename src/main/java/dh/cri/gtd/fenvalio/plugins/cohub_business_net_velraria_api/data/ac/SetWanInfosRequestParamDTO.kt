/*
 * Builds request parameters that hold the WAN entries to write, serialized under wanList together
 * with whatever BaseTTLVInSessionRequestParamDTO adds.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

/**
 * The entries share the ACWanInfoDTO shape of the wanList that GetWanInfosResponseDataDTO returns.
 */
data class SetWanInfosRequestParamDTO(
    @SerializedName("wanList")
    var wanList: List<ACWanInfoDTO> = emptyList()
) : BaseTTLVInSessionRequestParamDTO()
