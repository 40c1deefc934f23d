/*
 * Applies a batch of port VLAN settings by handing the login handle and cfgParams to
 * TslDeviceService.setPortVlanCfgBatch, then reduces the device reply to a single result code. The
 * API name comes from TS_BATCH_SET_PORT_VLAN_INFO, and usesBatch returns true.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortVlanCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_BATCH_SET_PORT_VLAN_INFO 批量设置端口VLAN配置
 */
object BatchSetPortVlanCfgApi : BaseNetDeviceApi<TSBatchSetPortVlanCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_BATCH_SET_PORT_VLAN_INFO.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSBatchSetPortVlanCfgReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val mockRespData = TslDeviceService.setPortVlanCfgBatch(
            requestParam.loginHandle,
            requestParam.cfgParams
        )

        // A failed call and a reply without data both get a default BaseResponseDTO, so callers
        // cannot tell the two apart.
        if(!mockRespData.success) return BaseResponseDTO()
        
        val originalData = mockRespData.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto()
        // A missing "result" becomes 0.
        respData.resultCode = originalData.get("result")?.asInt ?: 0

        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
