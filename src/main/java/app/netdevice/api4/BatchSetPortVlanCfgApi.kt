/*
 * Pushes port VLAN settings for many ports in one RPC and reports the device's result code. The
 * log tag comes from TS_BATCH_SET_PORT_VLAN_INFO, while the RPC called is batchSetPortVlanCfg. The
 * flow matches the other batch setters: it returns the empty BaseResponseDTO on an unsuccessful
 * call or null data, and otherwise wraps the parsed code.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBatchSetPortVlanCfgReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 批量设置端口vlan配置
 */
internal object BatchSetPortVlanCfgApi : TsApiBase<TSBatchSetPortVlanCfgReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_BATCH_SET_PORT_VLAN_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(
        requestParam: TSBatchSetPortVlanCfgReqParamDto
    ): BaseResponseDTO<TSBaseRespDataDto> {

        // loginHandle ties the call to an existing device session, and cfgParams is forwarded
        // without changes.
        val result = TtlvApiModule.NetDeviceRpc.batchSetPortVlanCfg(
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

        return BaseResponseDTO(true, res)
    }

}
