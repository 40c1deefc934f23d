/*
 * Applies PoE port settings for several ports in one RPC, passing the session login handle and the
 * cfgParams list straight through, and reduces the reply to its result code. All the logic is in
 * fetchData: a failed call or null data ends early with the bare BaseResponseDTO. Otherwise the
 * code goes into a TSBaseRespDataDto that is returned with the true flag.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPoePortCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 批量设置POE端口配置
 */
internal object BatchSetPoePortCfgApi : TsApiBase<TSBatchSetPoePortCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_BATCH_SET_POE_PORT_CFG.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: TSBatchSetPoePortCfgReqParamDto
    ): BaseResponseDTO<TSBaseRespDataDto> {

        val result = TtlvApiModule.NetDeviceRpc.batchSetPoePortCfg(
            loginHandle = requestParam.loginHandle,
            cfgParams = requestParam.cfgParams
        )

        if (!result.success) {
            return BaseResponseDTO()
        }

        val resultJson = result.data ?: run {
            return BaseResponseDTO()
        }

        val res = TSBaseRespDataDto()
        // 字段缺失时 resultCode 兜底为 0
        res.resultCode = resultJson.get("result")?.asInt ?: 0

        // The true flag is set only here, so a reply that lacks "result" and one that reports 0
        // reach callers in the same form.
        return BaseResponseDTO(true, res)
    }

}
