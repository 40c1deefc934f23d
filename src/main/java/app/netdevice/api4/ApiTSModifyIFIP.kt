/*
 * Sends requestParam.ifInfoList unchanged, with the login handle, to
 * TtlvApiModule.NetDeviceRpc.modifyIfIp and reports the reply's result field as resultCode of a
 * TSBaseRespDataDto. Exceptions are not caught here.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModifyIFIPReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSModifyIFIP : TsApiBase<TSModifyIFIPReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_MODIFY_IF_IP.apiName
    override fun isBatch(): Boolean = true
    override fun fetchData(requestParam: TSModifyIFIPReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val requestData = requestParam.ifInfoList
        val rpcResponse = TtlvApiModule.NetDeviceRpc.modifyIfIp(
            loginHandle = requestParam.loginHandle,
            ifInfoList = requestData
        )
        // An unsuccessful RPC or a null data body yields a default-constructed BaseResponseDTO; a
        // body without a result key still succeeds, with resultCode 0.
        if (!rpcResponse.success) {
            return BaseResponseDTO()
        }
        val data = rpcResponse.data ?: return BaseResponseDTO()
        val respData = TSBaseRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
        }
        return BaseResponseDTO(true, respData)
    }
}
