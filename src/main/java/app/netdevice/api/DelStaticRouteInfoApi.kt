/*
 * Deletes static routes by passing the login handle and routeInfo to
 * TslDeviceService.deleteStaticRoutes, then copies the reply's "result" into a TSBaseRespDataDto.
 * usesBatch declares the call batch-capable.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSDelStaticRouteInfoReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

/**
 * TS_DEL_STATIC_ROUTE_INFO 删除静态路由
 */
object DelStaticRouteInfoApi : BaseNetDeviceApi<TSDelStaticRouteInfoReqParamDto, TSBaseRespDataDto>() {

    override fun getApiName(): String = NetDeviceApiEnum.TS_DEL_STATIC_ROUTE_INFO.apiName

    override fun usesBatch(): Boolean = true

    override fun execute(requestParam: TSDelStaticRouteInfoReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val successResp = TslDeviceService.deleteStaticRoutes(requestParam.loginHandle,requestParam.routeInfo)

        // An unsuccessful call and a reply that lacks data both return a default-argument
        // BaseResponseDTO. Nothing here handles exceptions, so thrown errors reach the caller.
        if(!successResp.success) return BaseResponseDTO()
        
        val originalData = successResp.data ?: return BaseResponseDTO()

        val respData = TSBaseRespDataDto()
        respData.resultCode = originalData.get("result")?.asInt ?: 0


        return BaseResponseDTO(
            success = true,
            data = respData
        )
    }
}
