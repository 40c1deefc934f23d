/*
 * Fetches every logical channel of a hub, once per param in a batch. The transmit carries no
 * arguments, and the reply's params are parsed into CameraInfoListResponseDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.CameraInfoListResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 网关的全部逻辑通道（LogicDeviceManager.getCameraAll）
 */
object CameraInfoApi : BaseNetDeviceApi<BaseInSessionRequestParamDTO, CameraInfoListResponseDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.LOGIC_DEVICE_MANAGER_GET_CAMERA_ALL.apiName

    override fun isBatch(): Boolean = true

    /**
     * A reply whose result is false yields a failed response with no data, which the base class
     * replaces with an empty CameraInfoListResponseDTO.
     */
    override fun handleRequest(requestParam: BaseInSessionRequestParamDTO): BaseResponseDTO<CameraInfoListResponseDTO> =
        HubTransmit.call(
            requestParam.loginHandleLong, "LogicDeviceManager.getCameraAll", null,
            TransmitSessionEnum.LOGIC_DEVICE_MANAGER_GET_CAMERA_ALL, CameraInfoListResponseDTO::class.java
        )
}
