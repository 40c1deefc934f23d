/*
 * Wraps the camera records of a response in one list read from the JSON key cameraInfoList.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * If the key is missing, the list stays empty rather than null.
 */
data class CameraInfoListResponseDTO(
    @SerializedName("cameraInfoList")
    var cameraInfoList: List<CameraInfoDTO> = emptyList()
) : BaseResponseDataDTO()
