/*
 * Removes interface VLAN settings by forwarding the login handle and ifInfoList to
 * TslDeviceService.deleteIFVlan, then condenses the reply into a TSBaseRespDataDto that holds only
 * the result code. usesBatch returns true for this API.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDeleteIFVlanReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_DELETE_IF_VLAN 删除接口VLAN配置
 */
object DeleteIfVlanApi : BaseNetDeviceApi<TSDeleteIFVlanReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_DELETE_IF_VLAN.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSDeleteIFVlanReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val successResp = TslDeviceService.deleteIFVlan(
            requestParam.loginHandle,
            requestParam.ifInfoList
        )

        if(!successResp.success) return BaseResponseDTO()

        // Execution gets past this line only after a successful call with non-null data; otherwise
        // a default BaseResponseDTO is returned.
        val originalData = successResp.data ?: return BaseResponseDTO()
        
        val data = TSBaseRespDataDto()
        // resultCode is 0 when "result" is absent.
        data.resultCode = originalData.get("result")?.asInt ?: 0

        return BaseResponseDTO(
            success = true,
            data = data
        )
    }
}
