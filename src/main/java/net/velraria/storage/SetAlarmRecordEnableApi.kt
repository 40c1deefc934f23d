/*
 * Turns alarm-input recording on or off for a logged-in device. handleRequest passes the login
 * handle and the requested flag to NetSdkApiModule.setAlarmInRecordEnable. The call's Boolean
 * becomes the response outcome.
 */
package net.velraria.storage

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetAlarmRecordEnableReqDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

//设置报警录像开关
object SetAlarmRecordEnableApi: BaseNetDeviceApi<SetAlarmRecordEnableReqDataDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_ALARM_RECORD_ENABLE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    /**
     * Nothing is read back from the device. The payload is always an empty BaseResponseDataDTO, so
     * the SDK call's Boolean is the only thing that tells success from failure.
     */
    override fun handleRequest(requestParam: SetAlarmRecordEnableReqDataDTO): BaseResponseDTO<BaseResponseDataDTO> {
        return BaseResponseDTO(
            NetSdkApiModule.setAlarmInRecordEnable(
                requestParam.loginHandleLong,
                requestParam.deviceAlarmRecordEnable
            ),
            BaseResponseDataDTO()
        )
    }
}
