/*
 * Writes the face snapshot optimal time and recognize timeout to a device through its login
 * handle, and copies the written values into the response only when the device call reports
 * success. Both values are required, and a request missing either one is rejected before any
 * device call is made.
 */
package app.netdevice.api

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.FaceSnapshotResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * @Description: 人脸抓拍配置设置接口
 */
object FaceSnapshotSetApi : BaseNetDeviceApi<FaceSnapshotRequestDto, FaceSnapshotResponseDto>() {
    override fun getLogTag(): String =
        NetDeviceApiEnum.SET_FACE_SNAPSHOT.apiName

    override fun isBatch(): Boolean =
        true

    override fun handleRequest(requestParam: FaceSnapshotRequestDto): BaseResponseDTO<FaceSnapshotResponseDto> {
        val optimalTime = requestParam.optimalTime
        val recognizeTimeout = requestParam.recognizeTimeout
        Log.i(
            "ApiFaceSnapshotGetImpl",
            "doRequest: +++, optimalTime:$optimalTime, recognizeTimeout:$recognizeTimeout"
        )
        // Checking both fields first keeps a partial update from reaching the device; for example,
        // optimalTime 3 with recognizeTimeout null returns success false and no response object.
        if (requestParam.optimalTime == null || requestParam.recognizeTimeout == null) {
            Log.e("ApiFaceSnapshotGetImpl", "Parameter exception,please check!! ")
            return BaseResponseDTO<FaceSnapshotResponseDto>(false, null)
        }
        val loginHandleLong = requestParam.loginHandleLong
        // These !! reads rely on the null check above, and moving them before it would throw for
        // incomplete requests.
        val optimalTime2 = requestParam.optimalTime!!
        val recognizeTimeout2 = requestParam.recognizeTimeout!!
        val booleanResult = NetSdkApiModule.setFaceSnapshotConfig(
            loginHandleLong,
            optimalTime2,
            recognizeTimeout2
        )
        val responseData = FaceSnapshotResponseDto()
        // On failure a response object is still returned but neither value is copied into it, so
        // read the values only when the success flag is true.
        if (booleanResult) {
            responseData.optimalTime = requestParam.optimalTime
            responseData.recognizeTimeout = requestParam.recognizeTimeout
        }
        Log.i("ApiFaceSnapshotGetImpl", "setFaceSnapshotConfig: result:$booleanResult")
        return BaseResponseDTO<FaceSnapshotResponseDto>(booleanResult, responseData)
    }
}
