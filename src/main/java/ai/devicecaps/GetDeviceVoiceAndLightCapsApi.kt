/*
 * Builds one voice-and-light capability answer for a device channel from two device queries: first
 * the linkage event caps, then the video-input encode caps. Both queries use the request's login
 * handle and channel. Each query that succeeds fills its own share of fields in a single result
 * DTO, so if one query fails, its fields keep their defaults and the other query's fields stay
 * filled. The response counts as successful when either query succeeds, and its error code comes
 * from the second query.
 */
package ai.devicecaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceVoiceAndLightCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceVoiceAndLightCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/** 按联动能力集和视频输入能力集返回 [NetDeviceApiEnum.GET_DEVICE_VOICE_AND_LIGHT_CAPS] 的结果 */
object GetDeviceVoiceAndLightCapsApi :
    BaseNetDeviceApi<GetDeviceVoiceAndLightCapsReqParamDTO, GetDeviceVoiceAndLightCapsResDataDTO>() {

    override fun getLogTag(): String = NetDeviceApiEnum.GET_DEVICE_VOICE_AND_LIGHT_CAPS.apiName

    override fun isBatch(): Boolean = true

    override fun handleRequest(
        requestParam: GetDeviceVoiceAndLightCapsReqParamDTO,
    ): BaseResponseDTO<GetDeviceVoiceAndLightCapsResDataDTO> {

        var isSuccess = false
        // Both query stages write into this DTO, so the fields of a stage that fails keep whatever
        // the DTO's constructor gives them.
        val resData = GetDeviceVoiceAndLightCapsResDataDTO()

        // 先获取联动能力集
        val eventManagerRes =
            NetSdkApiModule.getVoiceAndLightEventManagerCaps(requestParam.loginHandleLong, requestParam.channel)
        if (eventManagerRes.success) {
            val eventManagerInfo = eventManagerRes.data

            // 获取是否支持语音播放时间
            val nVoicePlayTimesRange = eventManagerInfo?.nVoicePlayTimesRange
            // True only when the play-times range is present and has at least one element; a null
            // or empty array means the feature is unsupported.
            resData.supportAudioPlayTime = eventManagerInfo != null && nVoicePlayTimesRange != null && nVoicePlayTimesRange.isNotEmpty()

            // 获取是否支持音频文件
            resData.supportAudioFile = eventManagerInfo?.bVoiceLinkFileOptional == true

            // 获取亮度和范围
            val brightnessRange = eventManagerInfo?.nLinkLightBrightRange?.toList() ?: listOf(0, 100)
            // A missing range falls back to 0..100, which counts as supported, while a reported
            // [0, 0] is still stored as the range but marks brightness unsupported.
            val supportBrightness = brightnessRange.isNotEmpty() && brightnessRange.any { it != 0 }

            resData.supportBrightness = supportBrightness
            resData.brightnessRange = brightnessRange

            // 获取是否支持时间段
            resData.supportLightTimeSection = eventManagerInfo?.bSupportLightTimeSection == true
            isSuccess = true
        }
        eventManagerRes.errorCode

        // 再获取视频输入能力集
        val videoInputRes = NetSdkApiModule.getEncodeCaps(requestParam.loginHandleLong, requestParam.channel)
        if (videoInputRes.success) {
            val encodeCaps = videoInputRes.data

            // 获取是否支持闪烁
            resData.supportLightFlicker = encodeCaps?.bSupportFilckerLighting == true

            // 获取闪烁时间范围
            val flickerInterval = encodeCaps?.nFilckerIntevalTime?.toList() ?: listOf(5, 200)
            // An all-zero range such as [0, 0] is swapped for the 5..200 default, while an empty
            // array passes through unchanged because of the isNotEmpty check.
            val fixedFlickerInterval =
                if (flickerInterval.isNotEmpty() && flickerInterval.all { it == 0 }) listOf(5, 200) else flickerInterval
            resData.lightFlickerIntervalTime = fixedFlickerInterval

            // 获取是否支持保持时间
            resData.supportLightKeep = encodeCaps?.bSupportKeepLighting == true

            // 获取是否支持设置时长
            resData.supportLightTime = encodeCaps != null && !encodeCaps.bNotSetLinkingTime

            // 获取设置时长范围
            val lightTimeRange = encodeCaps?.nLightDurationRange?.toList() ?: listOf(5, 30)
            // Same rule as the flicker interval: [0, 0] becomes 5..30, and an empty array stays
            // empty.
            val fixedLightTimeRange =
                if (lightTimeRange.isNotEmpty() && lightTimeRange.all { it == 0 }) listOf(5, 30) else lightTimeRange
            resData.lightTimeRange = fixedLightTimeRange

            // 获取是否支持时长自动
            resData.supportLightTimeDurationAuto = encodeCaps?.bLightDurationAuto == true

            // 相同的功能放在同一个字段，只需要其中一个成功即可
            isSuccess = true
        }
        // Only the encode-caps call supplies the returned code, even when that call failed and the
        // linkage call succeeded.
        val errorCode = videoInputRes.errorCode

        return BaseResponseDTO(
            isSuccess,
            resData,
            errorCode,
        )
    }
}
