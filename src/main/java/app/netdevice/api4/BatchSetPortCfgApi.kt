/*
 * Sends a batch of general port configuration entries to the device over one RPC and turns the
 * reply into a result code. Control runs straight down fetchData: the RPC outcome is checked
 * first, then its JSON data. A TSBaseRespDataDto is built and returned as a successful
 * BaseResponseDTO only when both are present.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 批量设置端口配置
 */
internal object BatchSetPortCfgApi : TsApiBase<TSBatchSetPortCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_BATCH_SET_PORT_CFG.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: TSBatchSetPortCfgReqParamDto
    ): BaseResponseDTO<TSBaseRespDataDto> {

        val result = TtlvApiModule.NetDeviceRpc.batchSetPortCfg(
            loginHandle = requestParam.loginHandle,
            cfgParams = requestParam.cfgParams
        )

        // This check runs before the data check, so the payload of a failed call is never read.
        if (!result.success) {
            return BaseResponseDTO()
        }

        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        val res = TSBaseRespDataDto()
        // 字段缺失时 resultCode 兜底为 0
        res.resultCode = resultJson.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, res)
    }

}
