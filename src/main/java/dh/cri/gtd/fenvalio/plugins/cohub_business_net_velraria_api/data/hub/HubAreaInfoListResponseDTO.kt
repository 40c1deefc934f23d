/*
 * Wraps the hub area records of a response in one list read from the JSON key areaInfoList.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * The property name differs from the JSON key, and only the annotation sets the key, so renaming
 * the property leaves the wire format unchanged.
 */
data class HubAreaInfoListResponseDTO(
    @SerializedName("areaInfoList")
    var hubAreaInfoList: List<HubAreaInfoDTO> = emptyList()
) : BaseResponseDataDTO()
