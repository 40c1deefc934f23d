/*
 * Decides whether a device supports alarm recording from its alarm input slot info, fetched by
 * NetSdkApiModule.getAlarmInSlots with the login handle as the only input.
 */
package net.velraria.storage

import com.company.NetSDK.NET_OUT_GET_ALARM_IN_SLOTS_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询是否支持报警录像
 */
object GetAlarmRecordCapsApi : BaseNetDeviceApi<GetAlarmRecordCapsReqParamDTO, GetAlarmRecordCapsResDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_ALARM_RECORD_CAPS.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetAlarmRecordCapsReqParamDTO): BaseResponseDTO<GetAlarmRecordCapsResDataDTO> {
        val alarmInSlots: BaseResponseDTO<NET_OUT_GET_ALARM_IN_SLOTS_INFO?> =
            NetSdkApiModule.getAlarmInSlots(requestParam.loginHandleLong)

        // An SDK failure and a success with no data both return the same default BaseResponseDTO,
        // so callers cannot tell the two cases apart.
        if (!alarmInSlots.success) {
            return BaseResponseDTO()
        }
        val data = alarmInSlots.data
            ?: return BaseResponseDTO()

        // Support means the device reports at least one alarm input: nInputs of 4 gives true,
        // while 0 or any negative count gives false.
        val supportAlarmRecord = data.nInputs > 0

        val info = GetAlarmRecordCapsResDataDTO(supportAlarmRecord)
        // The success flag is set to true explicitly here.
        return BaseResponseDTO(true, info)
    }

}
