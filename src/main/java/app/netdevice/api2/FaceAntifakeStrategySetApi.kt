/*
 * Writes a face antifake level to the device and reports the level back. callApi first rejects a
 * request without a level, returning success=false and null data without calling the device.
 * Otherwise it makes one setFaceAntifakeLevel call, whose Boolean result becomes the success flag.
 * The requested level is echoed back only when that call succeeds.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceAntifakeStrategyResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object FaceAntifakeStrategySetApi : BaseNetDeviceHandler<FaceAntifakeStrategyRequestDto, FaceAntifakeStrategyResponseDto>() {

    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.SET_FACE_ANTIFAKE_STRATEGY_CONFIG.apiName

    override fun callApi(requestParam: FaceAntifakeStrategyRequestDto): BaseResponseDTO<FaceAntifakeStrategyResponseDto> {
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: +++, level:"+requestParam.level)
        // This early return is what keeps the !! below from throwing when no level was supplied.
        if (requestParam.level == null) {
            Log.e("ApiFaceSnapshotGetImpl", "Parameter exception,please check!! ")
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }
        // The call yields a plain Boolean, so there is no device data to map back. The response
        // can only echo what was requested.
        val result = DeviceConfigApi.instance.setFaceAntifakeLevel(
            requestParam.loginHandleLong,
            requestParam.level!!
        )
        val responseData = FaceAntifakeStrategyResponseDto()
        // On failure the DTO is still returned, but level stays at its default and success is
        // false.
        if (result){
            responseData.level = requestParam.level
        }
        return BaseResponseDTO(
            success = result,
            data = responseData
        )
    }
}
