/*
 * Asks the device to reset, passing the caller's type through the session's loginHandle, and
 * returns the device's result code. A failed call or missing data gives a failed BaseResponseDTO.
 * Any other reply gives success, whatever the code says.
 */
package app.netdevice.api4

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSBaseRespDataDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts.TSResetDeviceReqParamDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.TtlvApiModule

object ResetDeviceApi : TsApiBase<TSResetDeviceReqParamDto, TSBaseRespDataDto>() {

    override fun getLogTag(): String
        = NetDeviceApiEnum.TS_RESET_DEVICE.apiName

    override fun isBatch(): Boolean = true

    override fun fetchData(requestParam: TSResetDeviceReqParamDto): BaseResponseDTO<TSBaseRespDataDto> {
        val response = TtlvApiModule.resetDevice(
            requestParam.loginHandle,
            requestParam.type
        )
        if (!response.success) return BaseResponseDTO(false)
        val content = response.data ?: return BaseResponseDTO(false)

        val respParam = TSBaseRespDataDto()
        // The device's outcome is in resultCode, and this is the only key read from the reply. A
        // missing result key yields 0, which cannot be told apart from a reported 0.
        respParam.resultCode = content.get("result")?.asInt ?: 0
        return BaseResponseDTO(true, respParam)
    }
}
