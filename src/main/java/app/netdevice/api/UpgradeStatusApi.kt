/*
 * Queries a device's firmware-upgrade state through the TslDeviceService instance and maps it into
 * a TSUpgradeStatusDto. Unlike the other APIs here, it extends BaseNetDeviceHandler and overrides
 * callApi rather than execute. It still names its API and reports usesBatch as true.
 */
package app.netdevice.api

import api.core.BaseNetDeviceHandler
import app.netsdk.TslDeviceService
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSUpgradeStatusDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.RuntimeLogger

object UpgradeStatusApi :
    BaseNetDeviceHandler<BaseTTLVInSessionRequestParamDTO, TSUpgradeStatusDto>() {
    override fun getApiName(): String = NetDeviceApiEnum.TS_GET_UPGRADE_STATUS.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSUpgradeStatusDto> {
        val service = TslDeviceService.instance
        val sdkResult = service.getUpgraderState(requestParam.loginHandle)
        // getLastError is logged after every call, before the success check, so this line is also
        // written when the call succeeds.
        RuntimeLogger.info("Tsl Module Error: ${service.getLastError()}")
        if (!sdkResult.success) {
            return BaseResponseDTO()
        }

        val data = sdkResult.data ?: return BaseResponseDTO()

        val result = TSUpgradeStatusDto()
        // Absent numeric keys default to 0 and an absent chipType to "". The finished DTO is also
        // printed to standard output before it is returned.
        result.status = data.get("status")?.asInt ?: 0
        result.chipType = data.get("chipType")?.asString ?: ""
        result.needReboot = data.get("needReboot")?.asInt ?: 0
        result.progress = data.get("progress")?.asInt ?: 0
        result.rebootType = data.get("rebootType")?.asInt ?: 0

        println("ApiTSGetUpgradeStatusImpl  $result")

        return BaseResponseDTO(true, result)
    }
}
