/*
 * Passes a batch of port configuration entries, with the session's login handle, to
 * TslDeviceService.setPortCfgBatch and wraps the outcome in a TSBaseRespDataDto. Only a successful
 * call whose reply carries data produces success = true; every other path returns a
 * default-argument BaseResponseDTO.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_BATCH_SET_PORT_CFG 批量设置端口配置
 */
object BatchSetPortCfgApi : BaseNetDeviceApi<TSBatchSetPortCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_BATCH_SET_PORT_CFG.apiName

    /**
     * Marks the API as batch-capable for the base class.
     */
    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSBatchSetPortCfgReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val mockRespData = TslDeviceService.setPortCfgBatch(
            requestParam.loginHandle,
            requestParam.cfgParams
        )

        if(!mockRespData.success) return BaseResponseDTO()

        val originalData = mockRespData.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto()
        // resultCode copies the reply's "result" integer, or 0 when that field is missing.
        respData.resultCode = originalData.get("result")?.asInt ?: 0

        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
