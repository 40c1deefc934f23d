/*
 * Reads the face snapshot timing settings, nOptimalTime and nRecognizeTimeout, from the device and
 * maps them into a response tagged with the device MAC. Unlike the antifake read, it has no
 * fallback values: a DTO is built only when the call succeeds and carries data. In every other
 * case data is null and the device's success flag is passed through. This includes a call that
 * reports success but returns no data, which gives success=true with null data.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object FaceSnapshotGetApi : BaseNetDeviceHandler<FaceSnapshotRequestDto, FaceSnapshotResponseDto>() {

    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.GET_FACE_SNAPSHOT.apiName

    override fun callApi(requestParam: FaceSnapshotRequestDto): BaseResponseDTO<FaceSnapshotResponseDto> {
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")
        val result = DeviceConfigApi.instance.getFaceSnapshotConfig(requestParam.loginHandleLong)
        // Both conditions are required. A successful call with null data takes the else branch,
        // and so does a failed call that still returned data.
        if (result.success && result.data != null) {
            val faceSnapshotInfo = result.data
            val responseData = FaceSnapshotResponseDto()
            responseData.deviceMac = requestParam.deviceMac
            // The device values are copied unchanged, with no unit conversion or range check.
            responseData.optimalTime = faceSnapshotInfo?.nOptimalTime
            responseData.recognizeTimeout = faceSnapshotInfo?.nRecognizeTimeout
            Log.i("ApiFaceSnapshotGetImpl", "result: +++, nOptimalTime:"+faceSnapshotInfo?.nOptimalTime+", nRecognizeTimeout:"+faceSnapshotInfo?.nRecognizeTimeout)
            return BaseResponseDTO(
                success = result.success,
                data = responseData
            )
        } else {
            // The response carries no deviceMac here, because data is null.
            Log.i("ApiFaceSnapshotGetImpl", "doRequest: ---, ${result.success}, ${result.data}")
            return BaseResponseDTO(
                success = result.success,
                data = null
            )
        }
    }
}
