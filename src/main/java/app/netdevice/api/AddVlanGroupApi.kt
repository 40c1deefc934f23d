/*
 * Creates a VLAN group on the device from the request's description and group values via
 * TslDeviceService.addVlanGroup. Only the reply's "result" code is returned, for
 * BaseNetApi.callApi to check.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSAddVlanGroupReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

// 接口 TS_ADD_VLAN_GROUP
object AddVlanGroupApi : BaseNetApi<TSAddVlanGroupReqParamDto, TSBaseRespDataDto>() {
    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_ADD_VLAN_GROUP.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSAddVlanGroupReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TslDeviceService.addVlanGroup(
            requestParam.loginHandle,
            requestParam.vlanDescription,
            requestParam.vlanGroup
        )
        // A service failure and empty reply data both end in a no-argument response with no result
        // code.
        if (!response.success) {
            return BaseResponseDTO()
        }
        val result = response.data
            ?: return BaseResponseDTO()

        return BaseResponseDTO(
            true,
            TSBaseRespDataDto().apply {
                // A missing "result" defaults to 0, which is not the success code, so callApi
                // marks the call failed with errorCode 0.
                this.resultCode = result["result"]?.asInt ?: 0
            }
        )
    }

}
