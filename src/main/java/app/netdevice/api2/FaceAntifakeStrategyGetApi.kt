/*
 * Reads the face antifake level from the device through the login handle and returns it in a
 * response tagged with the device MAC. callApi makes one DeviceConfigApi call, takes nLevel from
 * its data, and falls back to a fixed level when nothing comes back. The success flag is passed
 * through unchanged, but the response always holds a filled DTO, even when the device call fails.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object FaceAntifakeStrategyGetApi :
    BaseNetDeviceHandler<FaceAntifakeStrategyRequestDto, FaceAntifakeStrategyResponseDto>() {


    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.GET_FACE_ANTIFAKE_STRATEGY_CONFIG.apiName

    override fun callApi(
        requestParam: FaceAntifakeStrategyRequestDto
    ): BaseResponseDTO<FaceAntifakeStrategyResponseDto> {
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // The login handle is the only input sent to the device; deviceMac is never sent and is
        // only copied into the response.
        val result = DeviceConfigApi.instance.getFaceAntifakeStrategy(
            requestParam.loginHandleLong
        )

        val responseData = FaceAntifakeStrategyResponseDto()
        responseData.deviceMac = requestParam.deviceMac
        // If result.data or its nLevel is null, the level becomes 63. A failed read therefore
        // returns success=false with level 63, so callers must check success before trusting
        // level.
        responseData.level = result.data?.nLevel ?: 63
        Log.i(
            "FaceAntifakeStrategy",
            "doRequest: ---, ${requestParam.loginHandleLong},   ${responseData.level}"
        )

        // data is never null here, unlike the set handler's early return.
        return BaseResponseDTO(
            success = result.success,
            data = responseData
        )
    }
}
