/*
 * Writes a new recognize distance to a device's video analysis rule and echoes it back when the
 * write succeeds. callApi rejects a missing distance before touching the SDK, then passes the
 * login handle and distance to DeviceConfigApi and builds the response around its Boolean result.
 */
package app.netdevice.api2

import android.util.Log

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.VideoAnalyseRuleRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.VideoAnalyseRuleResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * ApiVideoAnalyseRule for set
 */
internal object SetVideoAnalyseRuleApi : BaseNetDeviceHandler<VideoAnalyseRuleRequestDto, VideoAnalyseRuleResponseDto>() {
    /** API name */
    override fun getApiName(): String
        = NetDeviceApiEnum.SET_VIDEO_ANALYSE_RULE_CONFIG.apiName
    override fun usesBatch(): Boolean = true


    override fun callApi(requestParam: VideoAnalyseRuleRequestDto): BaseResponseDTO<VideoAnalyseRuleResponseDto> {
        Log.i("ApiVideoAnalyseRule", "doRequest: +++, recognizeDistance:${requestParam.recognizeDistance}")

        // A null distance fails fast with null data instead of an empty DTO, and no SDK call is
        // made.
        if (requestParam.recognizeDistance == null) {
            Log.e("ApiVideoAnalyseRule", "Parameter exception,please check!! ")
            return BaseResponseDTO<VideoAnalyseRuleResponseDto>(false, null)
        }

        // The null check above is what lets the !! here pass.
        var responseDto = DeviceConfigApi.setRecognizeDistance(requestParam.loginHandleLong, requestParam.recognizeDistance!!)

        var responseDto2 = VideoAnalyseRuleResponseDto().apply {
            // The distance is echoed only when the device accepted it; on failure it stays at the
            // DTO default.
            if (responseDto) {
                recognizeDistance = requestParam.recognizeDistance
            }
        }

        // The success flag is exactly the SDK call's Boolean result.
        val response = BaseResponseDTO<VideoAnalyseRuleResponseDto>(responseDto, responseDto2)

        return response
    }


}
