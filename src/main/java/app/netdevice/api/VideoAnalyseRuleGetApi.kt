/*
 * Reads a device's face-analysis rule and returns its recognition distance.
 * NetSdkApiModule.getFaceAnalysisInfo returns a wrapper holding a success flag and nullable data.
 * A failed call or missing data yields a false result with a default DTO. Otherwise the DTO gets
 * the request's deviceMac and the rule's nRecognizeDistance.
 */
package app.netdevice.api

import android.util.Log

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.VideoAnalyseRuleRequestDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.bsc.VideoAnalyseRuleResponseDto
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 *
 * 获取人脸识别引擎参数配置结构体
 */
object VideoAnalyseRuleGetApi :
    BaseNetDeviceApi<VideoAnalyseRuleRequestDto, VideoAnalyseRuleResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_VIDEO_ANALYSE_RULE_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: VideoAnalyseRuleRequestDto): BaseResponseDTO<VideoAnalyseRuleResponseDto> {
        Log.i("ApiVideoAnalyseRule", "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}")

        val sdkResponse = NetSdkApiModule.getFaceAnalysisInfo(requestParam.loginHandleLong);
        var response = VideoAnalyseRuleResponseDto();

        // On this path and the null-data path below, deviceMac is left unset. The failed response
        // body therefore does not identify the device.
        if (!sdkResponse.success) {
            //  执行失败返回默认值。
            return BaseResponseDTO(false, response);
        }

        // A call reported as successful but carrying null data is also treated as a failure.
        val responseData = sdkResponse.data ?: return  BaseResponseDTO(false, response);

        response.deviceMac = requestParam.deviceMac
        response.recognizeDistance = responseData.nRecognizeDistance;

        Log.i("ApiVideoAnalyseRule", "doRequest: ---, ${response.recognizeDistance}");

        // sdkResponse.success is always true at this point, because both failure paths have
        // already returned.
        return BaseResponseDTO(sdkResponse.success, response)
    }
}
