/*
 * Reads a device's PoE power figures over the session from the login handle and copies them into a
 * TSGetDevicePoePropsRespDataDto. A failed call or null data returns a default-constructed
 * BaseResponseDTO instead.
 */
package app.netdevice.api4

import convert.intToBoolean
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDevicePoePropsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

/**
 * 获取设备 PoE 属性信息
 */
object GetDevicePoePropsApi :
    TsApiBase<BaseTTLVInSessionRequestParamDTO, TSGetDevicePoePropsRespDataDto>() {

    override fun getLogTag(): String = NetDeviceApiEnum.TS_GET_DEVICE_POE_PROPS.apiName
    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDevicePoePropsRespDataDto> {
        val dto = TtlvApiModule.NetDeviceRpc.getDevicePoeProps(requestParam.loginHandle)
        if (!dto.success) return BaseResponseDTO()
        val data = dto.data ?: return BaseResponseDTO()

        // Each value comes from a key with the tsp prefix. Missing numeric keys become 0 and a
        // missing tspForeverPoEEnable becomes false. So a reply holding only tspTotalPower reports
        // zero used, available, overload and maximum power.
        val result = TSGetDevicePoePropsRespDataDto().apply {
            availablePower = data.get("tspAvailablePower")?.asInt ?: 0
            foreverPoEEnable = data.get("tspForeverPoEEnable")?.asInt?.intToBoolean() ?: false
            maxPower7D = data.get("tspMaxPower7D")?.asInt ?: 0
            overloadPower = data.get("tspOverloadPower")?.asInt ?: 0
            totalPower = data.get("tspTotalPower")?.asInt ?: 0
            usedPower = data.get("tspUsedPower")?.asInt ?: 0
        }
        // The response is marked successful even when every field fell back to its default.
        return BaseResponseDTO(true, result)
    }
}
