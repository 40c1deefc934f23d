/*
 * Reads power-over-Ethernet figures through TslDeviceService.getPoeProps for the session's login
 * handle. It copies them into a TSGetDevicePoePropsRespDataDto, dropping the tsp prefix from each
 * reply key in the field names. A failed call or null data yields success false with no data.
 */
package app.netdevice.api

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSGetDevicePoePropsRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.TslDeviceService
import app.util2.intToBoolean

object TsDevicePoePropsQuery :
    BaseNetApi<BaseTTLVInSessionRequestParamDTO, TSGetDevicePoePropsRespDataDto>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.TS_GET_DEVICE_POE_PROPS.apiName
    }

    override fun usesBatch(): Boolean {
        return true

    }

    override fun execute(requestParam: BaseTTLVInSessionRequestParamDTO): BaseResponseDTO<TSGetDevicePoePropsRespDataDto> {

        // The login handle is the only argument; no request body is sent.
        val response = TslDeviceService.getPoeProps(requestParam.loginHandle)

        return if (response.success) {
            response.data?.let { data ->

                BaseResponseDTO(
                    success = true, data = TSGetDevicePoePropsRespDataDto().apply {
                        // Power values are copied as raw integers with no unit conversion, and
                        // each missing key reads as 0.
                        this.availablePower = data.get("tspAvailablePower")?.asInt ?: 0
                        // This is the only flag in the reply; it goes through intToBoolean, and a
                        // missing key gives false.
                        this.foreverPoEEnable = data.get("tspForeverPoEEnable")?.asInt?.intToBoolean() ?: false
                        this.maxPower7D = data.get("tspMaxPower7D")?.asInt ?: 0
                        this.overloadPower = data.get("tspOverloadPower")?.asInt ?: 0
                        this.totalPower = data.get("tspTotalPower")?.asInt ?: 0
                        this.usedPower = data.get("tspUsedPower")?.asInt ?: 0

                    })
            } ?: BaseResponseDTO<TSGetDevicePoePropsRespDataDto>(success = false)
        } else {
            BaseResponseDTO<TSGetDevicePoePropsRespDataDto>(success = false)
        }
    }
}
