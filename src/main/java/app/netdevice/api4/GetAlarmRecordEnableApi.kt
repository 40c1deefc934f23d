/*
 * Reads whether recording is switched on for alarm input events. callApi fetches the alarm-in
 * configuration through DeviceConfigApi.getAlarmInConfig. It copies the record flag from that
 * configuration's event handler into the response.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordEnableReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordEnableResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAlarmRecordEnableApi : BaseNetDeviceHandler<GetAlarmRecordEnableReqParamDTO, GetAlarmRecordEnableResDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_ALARM_RECORD_ENABLE.apiName
    }

    override fun callApi(requestParam: GetAlarmRecordEnableReqParamDTO): BaseResponseDTO<GetAlarmRecordEnableResDataDTO> {
        val alarmInConfig = DeviceConfigApi.getAlarmInConfig(requestParam.loginHandleLong)
        // The two guards cover a failed SDK call and a success with no data; either way the
        // no-argument BaseResponseDTO() comes back and no flag is reported.
        if (!alarmInConfig.success) {
            return BaseResponseDTO()
        }
        val netOutAlarmInInfo = alarmInConfig.data
        if (netOutAlarmInInfo == null) {
            return BaseResponseDTO()
        }
        // The value is bRecordEnable exactly as the returned config holds it, with no combining
        // across other inputs or channels.
        val responseDataDTO = GetAlarmRecordEnableResDataDTO(
            netOutAlarmInInfo.stuEventHandler.bRecordEnable
        )
        return BaseResponseDTO(true, responseDataDTO)
    }
}
