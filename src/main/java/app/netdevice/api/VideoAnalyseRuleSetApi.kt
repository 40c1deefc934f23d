/*
 * Writes a new recognition distance to a device's face-analysis rule. A request without a distance
 * fails at once with a null body, and no SDK call is made. Otherwise
 * NetSdkApiModule.setRecognizeDistance is called. The response echoes the requested distance only
 * when that write reports success.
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
 * 设置识别距离
 */
object VideoAnalyseRuleSetApi :
    BaseNetDeviceApi<VideoAnalyseRuleRequestDto, VideoAnalyseRuleResponseDto>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_VIDEO_ANALYSE_RULE_CONFIG.apiName
    }

    override fun isBatch(): Boolean {
        return true;
    }

    override fun handleRequest(requestParam: VideoAnalyseRuleRequestDto): BaseResponseDTO<VideoAnalyseRuleResponseDto> {
        Log.i("ApiVideoAnalyseRule", "doRequest: +++, recognizeDistance:" + requestParam.recognizeDistance);
        //  请求参数中的必需参数为空。直接返回执行失败的结果。

        if (null == requestParam.recognizeDistance) {
            // This check runs before the SDK call, so the !! below cannot throw. Note that this
            // path returns a null body, while an SDK failure returns an empty DTO.
            Log.e("ApiVideoAnalyseRule", "Parameter exception,please check!! ");
            return BaseResponseDTO(false, null)
        }
        var result = NetSdkApiModule.setRecognizeDistance(
            requestParam.loginHandleLong,
            requestParam.recognizeDistance!!
        );

        val response = VideoAnalyseRuleResponseDto()
        // After a failed write, recognizeDistance keeps the DTO default, so a value that was not
        // applied is never reported back. deviceMac is not set on either path.
        if (result) {
            response.recognizeDistance = requestParam.recognizeDistance;
        }

        return BaseResponseDTO(result, response);
    }
}
