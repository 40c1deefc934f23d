/*
 * Asks the device to reboot the port given by portID through the session's loginHandle and returns
 * the device's result code. A failed call or missing data gives a failed BaseResponseDTO. Any
 * other reply gives success, whatever the code says.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSRebootPortReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object RebootPortApi : TsApiBase<TSRebootPortReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_REBOOT_PORT.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSRebootPortReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TtlvApiModule.rebootPort(
            requestParam.loginHandle,
            requestParam.portID
        )
        if (!response.success) return BaseResponseDTO(false)
        val content = response.data ?: return BaseResponseDTO(false)

        val respParam = TSBaseRespDataDto()
        // Success here only means the exchange returned data. The device's own outcome is in
        // resultCode, which becomes 0 when the result key is missing.
        respParam.resultCode = content.get("result")?.asInt ?: 0
        return BaseResponseDTO(true, respParam)
    }
}
