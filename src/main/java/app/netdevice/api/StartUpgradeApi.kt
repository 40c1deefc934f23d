/*
 * Starts an upgrade on the device from the request's filePath through
 * TslDeviceService.startUpgrade. It extends BaseNetDeviceHandler directly rather than BaseNetApi,
 * so no result-code check or error-message lookup is applied.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStartUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import api.core.BaseNetDeviceHandler
import org.json.JSONException

object StartUpgradeApi :
    BaseNetDeviceHandler<TSStartUpgradeReqParamDTO, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_START_UPGRADE.apiName
    }

    override fun usesBatch(): Boolean = true

    @Throws(JSONException::class)
    override fun callApi(requestParam: TSStartUpgradeReqParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        println("upgrade start ApiTSStartUpgradeImpl")
        val response = TslDeviceService.startUpgrade(
            requestParam.loginHandle,
            requestParam.filePath
        )
        // Only the service's success flag is passed on; no data or error details are returned.
        return BaseResponseDTO(response.success)
    }

}
