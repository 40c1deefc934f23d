/*
 * A singleton API that stops picture loading for one attach handle by calling
 * NetSdkApiModule.stopLoadPic. It returns that call's result with an empty response body. The base
 * class drives the flow around handleRequest; this object supplies only the log tag taken from the
 * enum, the batch flag and the call itself.
 */
package fenriria

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.UnsubscribeSnapPicRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common.UnsubscribeSnapPicResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object UnsubscribeSnapPicApi: BaseNetDeviceApi<UnsubscribeSnapPicRequestParamDTO, UnsubscribeSnapPicResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.UNSUBSCRIBE_SNAP_PIC.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: UnsubscribeSnapPicRequestParamDTO): BaseResponseDTO<UnsubscribeSnapPicResponseDataDTO> {
        val result = NetSdkApiModule.stopLoadPic(requestParam.attachHandle)
        // The response carries no data of its own, only the result value that stopLoadPic
        // returned.
        return BaseResponseDTO(result, UnsubscribeSnapPicResponseDataDTO())
    }
}
