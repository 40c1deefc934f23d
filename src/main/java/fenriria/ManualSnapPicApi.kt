/*
 * Triggers a manual snapshot on one channel of the logged-in device through
 * NetSdkApiModule.takeSnapManagerShot and reports whether the call succeeded.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ManualSnapPicRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.ManualSnapPicResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object ManualSnapPicApi :
    BaseNetDeviceApi<ManualSnapPicRequestParamDTO, ManualSnapPicResponseDataDTO>() {

    override fun getLogTag() = NetDeviceApiEnum.MANUAL_SNAP_PIC.apiName

    override fun isBatch() = true

    override fun handleRequest(requestParam: ManualSnapPicRequestParamDTO): BaseResponseDTO<ManualSnapPicResponseDataDTO> {
        // The call's result is used directly as the response success flag.
        val result = NetSdkApiModule.takeSnapManagerShot(requestParam.loginHandleLong, requestParam.channel)
        // The data is always a new DTO built with no arguments, and it is sent whether or not the
        // snapshot call succeeded.
        val data = ManualSnapPicResponseDataDTO()
        return BaseResponseDTO(success = result, data = data)
    }

}
