/*
 * Writes a face anti-spoofing level to the device through NetSdkApiModule.setFaceAntifakeLevel and
 * reports whether the SDK accepted it. The level is checked for null first, and it is echoed back
 * in the response DTO only when the set succeeds.
 */
package app.netdevice.api

import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object FaceAntifakeStrategySetApi : BaseNetDeviceApi<FaceAntifakeStrategyRequestDto, FaceAntifakeStrategyResponseDto>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_FACE_ANTIFAKE_STRATEGY_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: FaceAntifakeStrategyRequestDto): BaseResponseDTO<FaceAntifakeStrategyResponseDto> {
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: +++, level:${requestParam.level}")
        // A null level returns failure before any device call, with null data and no error code
        // set.
        if (requestParam.level == null) {
            Log.e(
                "ApiFaceSnapshotGetImpl",
                "Parameter exception,please check!! "
            )
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }
        // The !! relies on the null check just above.
        val isSuccess = NetSdkApiModule.setFaceAntifakeLevel(requestParam.loginHandleLong, requestParam.level!!)
        val response = FaceAntifakeStrategyResponseDto()
        // A failed set leaves the level unset in the returned DTO, so the caller sees success
        // false with no echoed level.
        if (isSuccess) {
            response.level = requestParam.level
        }
        return BaseResponseDTO(
            success = isSuccess,
            data = response
        )
    }

}
