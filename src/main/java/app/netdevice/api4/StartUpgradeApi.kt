/*
 * Starts an upgrade on the device from a file path. It overrides handleRequest of BaseNetDeviceApi
 * directly instead of fetchData of TsApiBase like the other request classes here.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSStartUpgradeReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object StartUpgradeApi: BaseNetDeviceApi<TSStartUpgradeReqParamDTO, TSBaseRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_START_UPGRADE.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: TSStartUpgradeReqParamDTO): BaseResponseDTO<TSBaseRespDataDto> {
        // Writes a fixed line to standard output on each call.
        println("upgrade start ApiTSStartUpgradeImpl")
        val result = TtlvApiModule.startUpgrade(requestParam.loginHandle, requestParam.filePath)
        // Only the success flag of the module call is returned, and no data or result code is read
        // from it.
        return BaseResponseDTO(
            success = result.success
        )
    }
}
