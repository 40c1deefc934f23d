/*
 * Starts a picture subscription on a device channel, registers the shared SnapPicObserver with
 * SnapPicRegistry, and returns the SDK attach handle as a string.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SubscribeSnapPicRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.SubscribeSnapPicResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import observer.SnapPicObserver
import observer.SnapPicRegistry

object SubscribeSnapPicApi :
    BaseNetDeviceApi<SubscribeSnapPicRequestParamDTO, SubscribeSnapPicResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.SUBSCRIBE_SNAP_PIC.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: SubscribeSnapPicRequestParamDTO): BaseResponseDTO<SubscribeSnapPicResponseDataDTO> {
        val result = NetSdkApiModule.startRealLoadPicture(requestParam.loginHandleLong, requestParam.channel)
        // On SDK failure or a null handle this returns BaseResponseDTO() with its defaults before
        // touching the registry, so a failed attempt never registers the observer.
        if (!result.success) {
            return BaseResponseDTO()
        }
        val attachHandle = result.data ?: return BaseResponseDTO()
        //添加事件接收器
        SnapPicRegistry.addObserver(SnapPicObserver)
        //返回订阅结果
        val data = SubscribeSnapPicResponseDataDTO(
            attachHandle.toString()
        )
        // Each successful call adds the same SnapPicObserver object again, and the response
        // carries attachHandle.toString(), the text form of the SDK handle.
        return BaseResponseDTO(success = true, data = data)
    }

}
