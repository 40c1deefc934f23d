/*
 * Turns alarm-input recording on or off for the logged-in device by passing
 * deviceAlarmRecordEnable to DeviceConfigApi.setAlarmInRecordEnable.
 */
package app.netdevice.api4

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetAlarmRecordEnableReqDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object SetAlarmRecordEnableApi : BaseNetDeviceHandler<SetAlarmRecordEnableReqDataDTO, BaseResponseDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_ALARM_RECORD_ENABLE.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(requestParam: SetAlarmRecordEnableReqDataDTO): BaseResponseDTO<BaseResponseDataDTO> {

        val flag = DeviceConfigApi.setAlarmInRecordEnable(requestParam.loginHandleLong, requestParam.deviceAlarmRecordEnable)
        val responseData = BaseResponseDataDTO()
        // success mirrors the boolean returned by the device call. An empty BaseResponseDataDTO is
        // attached in both cases, so callers must check success rather than whether data is
        // present.
        return BaseResponseDTO(success = flag, data = responseData)
    }
}
