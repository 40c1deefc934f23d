/*
 * Reports whether a device has any alarm inputs. callApi reads the alarm-in slot info through
 * DeviceConfigApi.getAlarmInSlots and turns the input count into a single boolean capability.
 */
package app.netdevice.api4

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetAlarmRecordCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetAlarmRecordCapsApi : BaseNetDeviceHandler<GetAlarmRecordCapsReqParamDTO, GetAlarmRecordCapsResDataDTO>() {

    override fun usesBatch(): Boolean {
        return true
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_ALARM_RECORD_CAPS.apiName
    }

    override fun callApi(requestParam: GetAlarmRecordCapsReqParamDTO): BaseResponseDTO<GetAlarmRecordCapsResDataDTO> {
        val getAlarmInSlotsInfo = DeviceConfigApi.getAlarmInSlots(requestParam.loginHandleLong)
        // A failed call and a successful call without data both fall back to the no-argument
        // BaseResponseDTO(), so callers cannot tell these two cases apart.
        if (!getAlarmInSlotsInfo.success) {
            return BaseResponseDTO()
        }
        val netOutGetAlarmInSlotsInfo = getAlarmInSlotsInfo.data
        if (netOutGetAlarmInSlotsInfo == null) {
            return BaseResponseDTO()
        }
        // Example: nInputs of 4 gives true; 0 or a negative count gives false.
        val responseDataDTO = GetAlarmRecordCapsResDataDTO(
            netOutGetAlarmInSlotsInfo.nInputs > 0
        )
        return BaseResponseDTO(true, responseDataDTO)
    }
}
