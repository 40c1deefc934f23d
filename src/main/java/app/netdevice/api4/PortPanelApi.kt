/*
 * Fetches a device's port panel layout over RPC using only the caller's login handle, then copies
 * the returned JSON fields into a response DTO. An unsuccessful RPC or a null payload yields a
 * default-constructed response. Otherwise a successful response is returned, with every missing
 * field defaulted.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortPanelReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortPanelRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取端口面板信息
 *
 */
object PortPanelApi : TsApiBase<TSGetPortPanelReqParamDto, TSGetPortPanelRespDataDto>() {

    override fun getLogTag() = NetDeviceApiEnum.TS_GET_PORT_PANEL.apiName

    override fun isBatch() = true

    override fun fetchData(
        requestParam: TSGetPortPanelReqParamDto,
    ): BaseResponseDTO<TSGetPortPanelRespDataDto> {
        // The request has no paging fields, so the whole panel description is fetched in one call.
        val rpcResult = TtlvApiModule.NetDeviceRpc.getPortPanel(requestParam.loginHandle)
        if (!rpcResult.success) {
            return BaseResponseDTO()
        }
        val data = rpcResult.data ?: return BaseResponseDTO()
        // Absent keys fall back to 0 or an empty list, but a key that is present with the wrong
        // JSON type makes Gson throw instead of defaulting.
        val respData = TSGetPortPanelRespDataDto(
            combPortList = data.get("combPortList")?.asJsonArray?.map { it.asInt } ?: emptyList(),
            combLayerType = data.get("combLayerType")?.asInt ?: 0,
            portNumPerLevel = data.get("portNumPerLevel")?.asJsonArray?.map { it.asInt } ?: emptyList(),
            layerCnt = data.get("layerCnt")?.asInt ?: 0,
            portIDTraversalMode = data.get("portIDTraversalMode")?.asInt ?: 0,
            portIDTraversalStartLayer = data.get("portIDTraversalStartLayer")?.asInt ?: 0,
        )
        // The device's own result code is read from the "result" key and is 0 when the key is
        // missing.
        respData.resultCode = data.get("result")?.asInt ?: 0
        return BaseResponseDTO(true, respData)
    }
}
