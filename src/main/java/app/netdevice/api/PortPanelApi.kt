/*
 * Fetches the port panel layout for a login handle through TslDeviceService.getPortFaceBoardLayer
 * and copies the returned JSON fields into a TSGetPortPanelRespDataDto. Unlike the list calls, it
 * takes no length or offset, so one call returns the whole layout.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortPanelReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetPortPanelRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService

object PortPanelApi : BaseNetDeviceApi<TSGetPortPanelReqParamDto, TSGetPortPanelRespDataDto>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.TS_GET_PORT_PANEL.apiName
    override fun usesBatch(): Boolean {
        return true
    }
    override fun execute(requestParam: TSGetPortPanelReqParamDto): BaseResponseDTO<TSGetPortPanelRespDataDto> {
        val result = TslDeviceService.getPortFaceBoardLayer(
            requestParam.loginHandle
        )
        if (result.success) {
            val data = result.data
            if (data == null) {
                return BaseResponseDTO()
            } else {
                val combLayerType= data["combLayerType"]?.asInt?: 0
                // Both array fields are read as lists of ints in device order. A missing key gives
                // an empty list, but any non-numeric element makes asInt throw.
                val combPortList = data["combPortList"]?.asJsonArray?.map { it.asInt } ?: emptyList()
                val layerCnt=data["layerCnt"]?.asInt?:0
                val portNumPerLevel = data["portNumPerLevel"]?.asJsonArray?.map { it.asInt } ?: emptyList()
                val portIDTraversalMode= data["portIDTraversalMode"]?.asInt?: 0
                val portIDTraversalStartLayer= data["portIDTraversalStartLayer"]?.asInt?: 0

                // The constructor takes combPortList before combLayerType and portNumPerLevel
                // before layerCnt, so swapping arguments of the same type would still compile.
                val response = TSGetPortPanelRespDataDto(
                    combPortList,
                    combLayerType,
                    portNumPerLevel,
                    layerCnt,
                    portIDTraversalMode,
                    portIDTraversalStartLayer

                ).apply {
                    // resultCode is set after construction from the result key and is 0 when that
                    // key is absent.
                    resultCode = data["result"]?.asInt?: 0
                }

                return BaseResponseDTO(true, response)
            }
        } else {
            return BaseResponseDTO()
        }
    }
}
