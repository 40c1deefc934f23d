/*
 * Sends a new alias for the device through the session's loginHandle. The result succeeds whenever
 * the call succeeds with a non-null payload, and fails otherwise.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetDeviceAliasReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object SetDeviceAliasApi : TsApiBase<TSSetDeviceAliasReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_SET_DEVICE_ALIAS.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSSetDeviceAliasReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TtlvApiModule.setDeviceAlias(
            requestParam.loginHandle,
            requestParam.alias
        )
        if (!response.success) return BaseResponseDTO(false)
        // The payload is only checked for null and its contents are never read. The returned
        // TSBaseRespDataDto therefore carries nothing from the device's reply, unlike the reboot
        // and reset calls, which copy the result code.
        response.data ?: return BaseResponseDTO(false)

        val respParam = TSBaseRespDataDto()
        return BaseResponseDTO(true, respParam)
    }
}
