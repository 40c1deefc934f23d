/*
 * Switches normal recording on or off for a logged-in device. handleRequest passes the login
 * handle and the requested flag to NetSdkApiModule.setRecordStoragePoint. That call's Boolean
 * becomes the response outcome, with an empty BaseResponseDataDTO as payload.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetNormalRecordEnableReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

//设置定时录像
object SetNormalRecordEnableApi :
    BaseNetDeviceApi<SetNormalRecordEnableReqParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_NORMAL_RECORD_ENABLE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: SetNormalRecordEnableReqParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // The third argument is fixed at 0 for every request, so only the enable flag varies
        // between calls.
        return BaseResponseDTO(
            NetSdkApiModule.setRecordStoragePoint(
                requestParam.loginHandleLong,
                requestParam.deviceNormalRecordEnable,
                0
            ),
            BaseResponseDataDTO()
        )
    }
}
