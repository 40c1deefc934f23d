/*
 * Adds VLAN settings to device interfaces by passing the login handle and interface list to
 * TslDeviceService.addIFVlan. The reply's "result" field is wrapped in a TSBaseRespDataDto, and
 * BaseNetApi.callApi later judges that code.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddIFVlanReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

// 接口 TS_ADD_IF_VLAN
object AddIfVlanApi : BaseNetApi<TSAddIFVlanReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_ADD_IF_VLAN.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSAddIFVlanReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TslDeviceService.addIFVlan(
            requestParam.loginHandle,
            requestParam.ifInfoList
        )
        // A failed service call and a reply without data both return a no-argument BaseResponseDTO
        // that carries no result code.
        if (!response.success) {
            return BaseResponseDTO()
        }
        val result = response.data
            ?: return BaseResponseDTO()

        return BaseResponseDTO(
            true,
            TSBaseRespDataDto().apply {
                // A missing "result" becomes 0, and BaseNetApi.callApi treats 0 as a failure
                // because it is not 0x70000000.
                this.resultCode = result["result"]?.asInt ?: 0
            }
        )
    }

}
