/*
 * Deletes static routes by passing requestParam.routeInfo unchanged, with the login handle, to
 * TtlvApiModule.NetDeviceRpc.deleteStaticRouteInfo and copying the reply's result field into a
 * TSBaseRespDataDto. No JSON is built here and no exception is caught, so RPC or parsing errors
 * reach the caller.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDelStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ApiTSDelStaticRouteInfo : TsApiBase<TSDelStaticRouteInfoReqParamDto, TSBaseRespDataDto>() {
    override fun getLogTag(): String = NetDeviceApiEnum.TS_DEL_STATIC_ROUTE_INFO.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSDelStaticRouteInfoReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val requestData = requestParam.routeInfo
        val rpcResponse = TtlvApiModule.NetDeviceRpc.deleteStaticRouteInfo(
            loginHandle = requestParam.loginHandle,
            routeInfo = requestData
        )
        // An unsuccessful RPC and a null data body both end in a default-constructed
        // BaseResponseDTO; only a successful call with a body gives BaseResponseDTO(true, ...).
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
