/*
 * Request parameters for adding cameras, built on the in-session base; cameraList defaults to an
 * empty list.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class AddCameraReqParamDTO(
    val cameraList: List<CameraItemDTO> = emptyList()
) : BaseInSessionRequestParamDTO()
