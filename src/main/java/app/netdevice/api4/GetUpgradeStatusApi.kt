/*
 * Queries a device's firmware upgrade state through the TTLV module. It maps status, chip type,
 * reboot need, reboot type and progress into a TSUpgradeStatusDto. Unlike the TsApiBase
 * subclasses, it extends BaseNetDeviceApi and overrides handleRequest instead of fetchData. It
 * logs the module's last error after every call and prints the DTO on success.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSUpgradeStatusDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule
import dh.cri.gtd.fenvalio.plugins.cohub_common_utils.utils.CHBLogUtil

/**
 * GetUpgradeStatusApi
 */
object GetUpgradeStatusApi :
    BaseNetDeviceApi<BaseTTLVInSessionRequestParamDTO, TSUpgradeStatusDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_GET_UPGRADE_STATUS.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSUpgradeStatusDto> {
        val tslModule = TtlvApiModule
        val result = tslModule.getUpgradeStatus( requestParam.loginHandle)

        // This runs on every call, successful or not, and reads the error state left by
        // getUpgradeStatus just before it.
        CHBLogUtil.logDebug("Tsl Module Error: ${tslModule.getLastError()}")
        val data = result.data
        if (result.success && data != null) {

            val dto = TSUpgradeStatusDto().apply {
                // Missing keys default to 0 or "". A reply without them looks the same as one
                // reporting zero status and zero progress.
                status = data.get("status")?.asInt ?: 0
                chipType = data.get("chipType")?.asString ?: ""
                needReboot = data.get("needReboot")?.asInt ?: 0
                progress = data.get("progress")?.asInt ?: 0
                rebootType = data.get("rebootType")?.asInt ?: 0
            }
            // Goes to standard output, not to CHBLogUtil.
            println("ApiTSGetUpgradeStatusImpl  $dto")
            return BaseResponseDTO(true, dto)
        }

        return BaseResponseDTO()
    }
}
