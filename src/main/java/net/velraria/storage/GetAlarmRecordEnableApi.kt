/*
 * Reports whether alarm recording is switched on by reading the alarm input config from
 * NetSdkApiModule.getAlarmInfo, using the login handle as the only input.
 */
package net.velraria.storage

import com.company.NetSDK.CFG_ALARMIN_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordEnableReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordEnableResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询报警录像是否打开
 */
object GetAlarmRecordEnableApi : BaseNetDeviceApi<GetAlarmRecordEnableReqParamDTO, GetAlarmRecordEnableResDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_ALARM_RECORD_ENABLE.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAlarmRecordEnableReqParamDTO): BaseResponseDTO<GetAlarmRecordEnableResDataDTO> {
        // Despite the name, this holds the alarm input config, not slot info; only its success
        // flag and data are used.
        val alarmInSlots: BaseResponseDTO<CFG_ALARMIN_INFO?> =
            NetSdkApiModule.getAlarmInfo(requestParam.loginHandleLong)

        // An SDK failure and a success with no data both return the same default BaseResponseDTO,
        // so callers cannot tell them apart.
        if (!alarmInSlots.success) {
            return BaseResponseDTO()
        }
        val data = alarmInSlots.data
            ?: return BaseResponseDTO()

        // Only the event handler's record-enable flag is read, and it is passed into the result
        // unchanged; no other part of the config is used.
        val alarmRecordEnable = data.stuEventHandler.bRecordEnable

        val info = GetAlarmRecordEnableResDataDTO(alarmRecordEnable)
        return BaseResponseDTO(true, info)
    }

}
