/*
 * Fetches a device's port capability set through TslDeviceService with the session's loginHandle,
 * and maps the JSON reply into a TSGetPortCapsRespDataDto. A failed call or a null payload returns
 * an argument-less BaseResponseDTO. Otherwise three integer limits, six support flags and the
 * result code are copied and returned with success = true.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean

object GetPortCapsApi : BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSGetPortCapsRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_PORT_CAPS.apiName
    override fun usesBatch(): Boolean
        = true

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetPortCapsRespDataDto> {
        val resp = TslDeviceService.getPortCaps(requestParam.loginHandle)

        if (!resp.success) {
            return BaseResponseDTO()
        }

        val json = resp.data

        // A successful call with no JSON object is handled as a failure rather than producing a
        // DTO of default values.
        if (json == null) {
            return BaseResponseDTO()
        }

        val dto = TSGetPortCapsRespDataDto().apply {
            multiPortSetMaxLenPerRequest = json.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
            paginationGetMaxLenPerRequest = json.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
            // An absent portNickLen gives 0, and the value is not checked against supPortNick.
            portNickLen = json.get("portNickLen")?.asInt ?: 0

            // The properties use a sup prefix while the keys spell out support. Each flag goes
            // through intToBoolean and defaults to false when its key is absent.
            supEEECfg = json.get("supportEEECfg")?.asInt?.intToBoolean() ?: false
            supFlowControlCfg = json.get("supportFlowControlCfg")?.asInt?.intToBoolean() ?: false
            supPortBatchSet = json.get("supportPortBatchSet")?.asInt?.intToBoolean() ?: false
            supPortCongestionAlarm = json.get("supportPortCongestionAlarm")?.asInt?.intToBoolean() ?: false
            supPortNick = json.get("supportPortNick")?.asInt?.intToBoolean() ?: false
            supSpeedDuplexCfg = json.get("supportSpeedDuplexCfg")?.asInt?.intToBoolean() ?: false
            // The device's "result" key is stored as resultCode even though the response itself is
            // already marked successful.
            resultCode = json.get("result")?.asInt ?: 0
        }

        return BaseResponseDTO(
            success = true,
            data = dto
        )
    }
}
