/*
 * A batch hub API that adds cameras. Each param's cameraList becomes a cameras array sent through
 * HubTransmit under its own transmit session. A success comes back with empty BaseResponseDataDTO
 * data tagged by the base class.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.hub

import com.google.gson.Gson
import com.google.gson.JsonObject
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.transmit.TransmitSessionEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub.AddCameraReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 把摄像头加入网关的逻辑通道（LogicDeviceManager.addCamera）
 */
object ApiAddCameraImpl : BaseNetDeviceApi<AddCameraReqParamDTO, BaseResponseDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.LOGIC_DEVICE_MANAGER_ADD_CAMERA.apiName

    /**
     * Batch mode makes the base class run handleRequest once per paramList entry.
     */
    override fun isBatch(): Boolean = true

    override fun handleRequest(requestParam: AddCameraReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // toJsonTree nests cameraList as a JSON array rather than a quoted string; a null list
        // becomes a JSON null.
        val params = JsonObject().apply { add("cameras", Gson().toJsonTree(requestParam.cameraList)) }
        return HubTransmit.call(
            requestParam.loginHandleLong, "LogicDeviceManager.addCamera", params,
            TransmitSessionEnum.LOGIC_DEVICE_MANAGER_ADD_CAMERA, BaseResponseDataDTO::class.java
        )
    }
}
