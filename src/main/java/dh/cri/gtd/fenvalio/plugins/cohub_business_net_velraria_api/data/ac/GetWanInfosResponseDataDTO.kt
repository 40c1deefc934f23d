/*
 * Carries the WAN entries from a response body: Gson reads them from the wanList key, next to the
 * fields inherited from BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan.ACWanInfoDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * The list defaults to an empty mutable ArrayList, not null.
 */
data class GetWanInfosResponseDataDTO(
    @SerializedName("wanList")
    var wanList: ArrayList<ACWanInfoDTO> = arrayListOf(),
) : BaseResponseDataDTO()
