/*
 * Fetches a device's port capability set over the session given by loginHandle and maps the JSON
 * reply onto a TSGetPortCapsRespDataDto. A failed RPC or a reply without data returns a default
 * BaseResponseDTO, which TsApiBase.handleRequest reports as a failure. Otherwise the parsed object
 * is returned as success, and handleRequest checks its resultCode against 0x70000000.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备端口能力信息接口。
 */
object PortCapsApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetPortCapsRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_PORT_CAPS.apiName

    override fun isBatch(): Boolean
        = true

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetPortCapsRespDataDto> {
        val rpcResp = TtlvApiModule.NetDeviceRpc.getPortCaps(requestParam.loginHandle)
        if (!rpcResp.success) return BaseResponseDTO()

        val json = rpcResp.data ?: return BaseResponseDTO()

        val data = TSGetPortCapsRespDataDto().apply {
            multiPortSetMaxLenPerRequest  = json.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
            paginationGetMaxLenPerRequest = json.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
            portNickLen                   = json.get("portNickLen")?.asInt ?: 0
            // Flags are read from keys named support…, not from the sup… field names, and missing
            // keys give false. Missing limits above give 0.
            supEEECfg                     = json.get("supportEEECfg")?.asInt?.intToBoolean() ?: false
            supFlowControlCfg             = json.get("supportFlowControlCfg")?.asInt?.intToBoolean() ?: false
            supPortBatchSet               = json.get("supportPortBatchSet")?.asInt?.intToBoolean() ?: false
            supPortCongestionAlarm        = json.get("supportPortCongestionAlarm")?.asInt?.intToBoolean() ?: false
            supPortNick                   = json.get("supportPortNick")?.asInt?.intToBoolean() ?: false
            supSpeedDuplexCfg             = json.get("supportSpeedDuplexCfg")?.asInt?.intToBoolean() ?: false
            // A missing result key yields 0, which handleRequest treats as a business failure with
            // errorCode 0.
            resultCode                    = json.get("result")?.asInt ?: 0
        }

        return BaseResponseDTO(true, data)
    }
}
