/*
 * Writes the two face snapshot timeouts to the device in a single call and echoes them back on
 * success. Both optimalTime and recognizeTimeout are required. If either is null, the handler
 * returns success=false and null data without contacting the device. The Boolean result of
 * setFaceSnapshotTimeouts becomes the success flag, and the echoed values appear only when it is
 * true.
 */
package app.netdevice.api2

import android.util.Log
import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object FaceSnapshotSetApi :
    BaseNetDeviceHandler<FaceSnapshotRequestDto, FaceSnapshotResponseDto>() {

    override fun usesBatch() = true

    override fun getApiName() = NetDeviceApiEnum.SET_FACE_SNAPSHOT.apiName

    override fun callApi(requestParam: FaceSnapshotRequestDto): BaseResponseDTO<FaceSnapshotResponseDto> {
        Log.i(
            "ApiFaceSnapshotGetImpl",
            "doRequest: +++, optimalTime:" + requestParam.optimalTime + ", recognizeTimeout:" + requestParam.recognizeTimeout
        )
        // Either value missing is enough to reject the request; a partial update is never sent.
        // This check also keeps the two !! reads below from throwing.
        if (requestParam.optimalTime == null || requestParam.recognizeTimeout == null) {
            Log.e("ApiFaceSnapshotGetImpl", "Parameter exception,please check!! ")
            return BaseResponseDTO(
                success = false,
                data = null
            )
        }
        // Both timeouts go to the device together, so a single Boolean covers both values.
        val result = DeviceConfigApi.instance.setFaceSnapshotTimeouts(
            requestParam.loginHandleLong,
            requestParam.optimalTime!!,
            requestParam.recognizeTimeout!!
        )
        Log.i("ApiFaceSnapshotGetImpl", "setFaceSnapshotConfig: result:$result")

        val responseData = FaceSnapshotResponseDto()
        // On failure an empty DTO is still returned alongside success=false, rather than null
        // data.
        if (result){
            responseData.optimalTime = requestParam.optimalTime
            responseData.recognizeTimeout = requestParam.recognizeTimeout
        }
        return BaseResponseDTO(
            success = result,
            data = responseData
        )
    }


}
