/*
 * Modifies a static route. The single requestParam.staticRouteInfo goes with the login handle to
 * TtlvApiModule.NetDeviceRpc.modifyStaticRouteInfo, and the reply fills a
 * TSModStaticRouteInfoRespDataDto carrying both resultCode and accessibility.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSModStaticRouteInfoRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSModStaticRouteInfo : TsApiBase<TSModStaticRouteInfoReqParamDto, TSModStaticRouteInfoRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_MOD_STATIC_ROUTE_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSModStaticRouteInfoReqParamDto): BaseResponseDTO<TSModStaticRouteInfoRespDataDto> {
        // A null staticRouteInfo returns a default-constructed BaseResponseDTO before any RPC is
        // made.
        val requestData = requestParam.staticRouteInfo ?: return BaseResponseDTO()
        val rpcResponse = TtlvApiModule.NetDeviceRpc.modifyStaticRouteInfo(
            loginHandle = requestParam.loginHandle,
            staticRouteInfo = requestData
        )
        if (!rpcResponse.success) {
            return BaseResponseDTO()
        }
        val data = rpcResponse.data ?: return BaseResponseDTO()
        // Each field falls back to 0 when its key is absent from the reply; for a body
        // {"result":1}, resultCode is 1 and accessibility is 0, so a 0 cannot tell an absent value
        // from a reported one.
        val respData = TSModStaticRouteInfoRespDataDto().apply {
            resultCode = data.get("result")?.asInt ?: 0
            accessibility = data.get("accessibility")?.asInt ?: 0
        }
        return BaseResponseDTO(true, respData)
    }
}
