/*
 * Adds VLAN settings for a list of interfaces on a device through the TTLV module. The device's
 * reply is reduced to a result code in the response.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddIFVlanReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * AddIfVlanApi
 */
object AddIfVlanApi : TsApiBase<TSAddIFVlanReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.TS_ADD_IF_VLAN.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    /**
     * Passes the login handle and the interface list through unchanged. The result code is read
     * only when the call succeeds and returns data, and a missing "result" becomes 0. Any other
     * outcome returns the no-argument BaseResponseDTO().
     */
    override fun fetchData(requestParam: TSAddIFVlanReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val ifInfoList = requestParam.ifInfoList
        val result = TtlvApiModule.addIfVlan( requestParam.loginHandle, ifInfoList)
        val data = result.data

        if (result.success && data != null) {
            val dto = TSBaseRespDataDto()
            dto.resultCode = data.get("result")?.asInt ?: 0
            return BaseResponseDTO(true, dto)
        }
        return BaseResponseDTO()
    }

}
