/*
 * Fetches the face analysis config from a device and returns only its recognize distance, tagged
 * with the device MAC. callApi reads the config through DeviceConfigApi, bails out with an empty
 * DTO on any failure, and otherwise copies nRecognizeDistance into the response.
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
 *  ApiVideoAnalyseRule for get
 */
internal object GetVideoAnalyseRuleApi : BaseNetDeviceHandler<VideoAnalyseRuleRequestDto, VideoAnalyseRuleResponseDto>() {
    /** API name */
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_VIDEO_ANALYSE_RULE_CONFIG.apiName
    override fun usesBatch(): Boolean = true


    override fun callApi(requestParam: VideoAnalyseRuleRequestDto): BaseResponseDTO<VideoAnalyseRuleResponseDto> {
        Log.i("ApiVideoAnalyseRule", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        var responseDto = DeviceConfigApi.getFaceAnalysisConfig(requestParam.loginHandleLong)

        val responseDto2 = VideoAnalyseRuleResponseDto()

        // On an SDK failure the returned DTO is blank, with no MAC and no distance set.
        if (!responseDto.success) {
            return BaseResponseDTO(false, responseDto2)
        }

        // A reported success with null data is still treated as a failure.
        val dto = responseDto.data ?: return BaseResponseDTO(false, responseDto2)

        responseDto2.deviceMac = requestParam.deviceMac
        // Only nRecognizeDistance is copied; the rest of the config is dropped.
        responseDto2.recognizeDistance = dto.nRecognizeDistance
        Log.i("ApiVideoAnalyseRule", "doRequest: ---, ${responseDto2.recognizeDistance}")

        // Both failure paths returned above, so success is always true at this point.
        val response = BaseResponseDTO<VideoAnalyseRuleResponseDto>(responseDto.success, responseDto2)

        return response
    }


}
