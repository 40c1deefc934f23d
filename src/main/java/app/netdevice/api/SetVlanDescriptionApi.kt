/*
 * Sets VLAN descriptions on the device by sending the request's description list through
 * TslDeviceService.setVlanDescription. Only the reply's "result" code is returned, and
 * BaseNetApi.callApi compares it with its success value.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSSetVlanDescriptionReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object SetVlanDescriptionApi : BaseNetApi<TSSetVlanDescriptionReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_SET_VLAN_DESCRIPTION.apiName
    }

    override fun usesBatch(): Boolean = true


    override fun execute(requestParam: TSSetVlanDescriptionReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TslDeviceService.setVlanDescription(
            requestParam.loginHandle,
            requestParam.vlanDescriptionInfoList
        )
        // A failed service call and missing reply data both return a no-argument response, so no
        // result code reaches callApi's check.
        if (!response.success) {
            return BaseResponseDTO()
        }
        val result = response.data
            ?: return BaseResponseDTO()

        return BaseResponseDTO(
            true,
            TSBaseRespDataDto().apply {
                // An absent "result" becomes 0, which callApi then reports as a failure.
                this.resultCode = result["result"]?.asInt ?: 0
            }
        )
    }

}
