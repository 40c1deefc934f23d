/*
 * Sends a batch of PoE port configuration entries to the device through
 * TslDeviceService.setPoePortCfgBatch, keyed by the caller's login handle, and turns the reply
 * into a TSBaseRespDataDto. An unsuccessful call or a reply without data returns a BaseResponseDTO
 * built from its default arguments.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPoePortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_BATCH_SET_POE_PORT_CFG 批量设置PoE端口配置
 */
object BatchSetPoePortCfgApi : BaseNetDeviceApi<TSBatchSetPoePortCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_BATCH_SET_POE_PORT_CFG.apiName

    /**
     * Returns true, flagging this API to BaseNetDeviceApi as a batch operation.
     */
    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSBatchSetPoePortCfgReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val mockRespData = TslDeviceService.setPoePortCfgBatch(
            requestParam.loginHandle,
            requestParam.cfgParams
        )

        if(!mockRespData.success) return BaseResponseDTO()
        
        val  originalData = mockRespData.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto()
        // If the reply has no "result" field, resultCode falls back to 0.
        respData.resultCode = originalData.get("result")?.asInt ?: 0
        
        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
