/*
 * Reads the face snapshot configuration from a device through its login handle and copies the
 * optimal time and recognize timeout into a response tagged with the request's device MAC. When
 * the query fails or brings back no data, the result keeps the query's success flag but carries no
 * response object.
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
 * @Description: 人脸抓拍配置获取接口
 */
object FaceSnapshotGetApi :
    BaseNetDeviceApi<FaceSnapshotRequestDto, FaceSnapshotResponseDto>() {

    override fun getLogTag(): String =
        NetDeviceApiEnum.GET_FACE_SNAPSHOT.apiName

    override fun isBatch(): Boolean =
        true

    override fun handleRequest(requestParam: FaceSnapshotRequestDto): BaseResponseDTO<FaceSnapshotResponseDto> {
        Log.i(
            "ApiFaceSnapshotGetImpl",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        val dto = NetSdkApiModule.getFaceSnapshot(requestParam.loginHandleLong)
        // A result with success true but null data skips this branch, so callers can receive
        // success true together with a null response.
        if (dto.success && dto.data != null) {
            val data = dto.data
            val responseData = FaceSnapshotResponseDto()
            responseData.deviceMac = requestParam.deviceMac
            responseData.optimalTime = data?.nOptimalTime
            responseData.recognizeTimeout = data?.nRecognizeTimeout
            Log.i(
                "ApiFaceSnapshotGetImpl",
                "result: +++, nOptimalTime:${data?.nOptimalTime}, nRecognizeTimeout:${data?.nRecognizeTimeout}"
            )
            return BaseResponseDTO<FaceSnapshotResponseDto>(dto.success, responseData)
        }
        Log.i("ApiFaceSnapshotGetImpl", "doRequest: ---, ${dto.success}, ${dto.data}")
        // The query's success flag is passed through unchanged here, not forced to false.
        return BaseResponseDTO<FaceSnapshotResponseDto>(dto.success, null)
    }
}
