/*
 * Fetches a device's PoE capability set over the session given by loginHandle and flattens the
 * JSON reply into a TSGetPoeCapsRespDataDto. fetchData returns a default BaseResponseDTO when the
 * RPC reports failure or carries no data, and TsApiBase.handleRequest then treats that as a failed
 * request. Otherwise fetchData returns success with the parsed object, and handleRequest checks
 * its resultCode against 0x70000000.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPoeCapsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备 PoE 能力信息接口。
 */
object PoeCapsApi : TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetPoeCapsRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_GET_POE_CAPS.apiName

    override fun isBatch(): Boolean
        = true

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetPoeCapsRespDataDto> {
        val rpcResp = TtlvApiModule.NetDeviceRpc.getPoeCaps(requestParam.loginHandle)
        if (!rpcResp.success) return BaseResponseDTO()

        val json = rpcResp.data ?: return BaseResponseDTO()

        val data = TSGetPoeCapsRespDataDto()

        // Every scalar key is optional. A missing integer becomes 0 and a missing flag becomes
        // false, so an absent capability reads as unsupported instead of causing an error.
        data.multiPortSetMaxLenPerRequest = json.get("multiPortSetMaxLenPerRequest")?.asInt ?: 0
        data.paginationGetMaxLenPerRequest = json.get("paginationGetMaxLenPerRequest")?.asInt ?: 0
        data.supportBridgeRebootPortPoE = json.get("supportBridgeRebootPortPoE")?.asInt?.intToBoolean() ?: false
        data.supportForcePoE = json.get("supportForcePoE")?.asInt?.intToBoolean() ?: false
        data.supportGreenPoE = json.get("supportGreenPoE")?.asInt?.intToBoolean() ?: false
        data.supForeverPoE = json.get("supportForeverPoE")?.asInt?.intToBoolean() ?: false
        data.supLongDistance = json.get("supportLongDistance")?.asInt?.intToBoolean() ?: false
        data.supPoEPortBatchSet = json.get("supportPoEPortBatchSet")?.asInt?.intToBoolean() ?: false
        data.supWatchDog = json.get("supportWatchDog")?.asInt?.intToBoolean() ?: false

        // 数组字段缺失时返回空列表
        data.supPoEPortList = json.get("supportPoEPortList")?.asJsonArray
            ?.map { it.asInt } ?: emptyList()

        // If the reply has no "result" key, resultCode becomes 0, which is not 0x70000000, so
        // handleRequest turns the response into a failure with errorCode 0.
        data.resultCode = json.get("result")?.asInt ?: 0

        return BaseResponseDTO(true, data)
    }
}
