/*
 * Response data wrapping a list of accessory entries; Gson fills it from the accessoryInfoList
 * key, and it defaults to empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class AccessoryInfoListResponseDTO(
    @SerializedName("accessoryInfoList")
    var accessoryInfoList: List<AccessoryInfoDTO> = listOf(),
) : BaseResponseDataDTO()
