/*
 * Queries a device's voice and light capabilities with two NetSDK reads on the same login handle
 * and channel, first the event-manager caps and then the video-input caps, and merges both into
 * one response object. Each read fills its own group of flags and ranges, and a failed read leaves
 * that group at the DTO defaults. Missing ranges are replaced by fixed defaults, and all-zero
 * flicker and duration ranges fall back the same way. The returned success flag and error code are
 * driven mainly by the second read.
 */
package device.config

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceVoiceAndLightCapsReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceVoiceAndLightCapsResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 查询设备声音与灯光配置能力
 */
object GetDeviceVoiceAndLightCapsApi :
    BaseNetDeviceHandler<GetDeviceVoiceAndLightCapsReqParamDTO, GetDeviceVoiceAndLightCapsResDataDTO>() {

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_DEVICE_VOICE_AND_LIGHT_CAPS.apiName
    }

    override fun usesBatch(): Boolean = true

    /**
     * Success is cleared when the event read fails, then set back to true whenever the video read
     * succeeds, so the event read's outcome only shows when the video read also fails; the error
     * code is always the video read's.
     */
    override fun callApi(requestParam: GetDeviceVoiceAndLightCapsReqParamDTO): BaseResponseDTO<GetDeviceVoiceAndLightCapsResDataDTO> {
        // 1) 事件控制能力（声音播放次数范围等）
        val eventCaps = DeviceConfigApi.getVoiceAndLightEventManagerCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        val responseData = GetDeviceVoiceAndLightCapsResDataDTO()
        var overallSuccess = true

        if (eventCaps.success) {
            // 对应：进行属性赋值，使用 NetSDK 返回的各项能力
            // 基础声音播放能力：次数区间非空即支持
            responseData.supportAudioPlayTime = eventCaps.data?.nVoicePlayTimesRange?.isNotEmpty() ?: false
            // 是否支持可选关联音频文件
            responseData.supportAudioFile = eventCaps.data?.bVoiceLinkFileOptional ?: false
            // 亮度能力：nLinkLightBrightRange（灯光联动亮度范围）
            var lightRange = eventCaps.data?.nLinkLightBrightRange?.toList()
            if (lightRange == null) {
                // With no range reported, [0, 100] is used, so supportBrightness below becomes
                // true.
                lightRange = listOf(0, 100)
            }
            // 若亮度范围中存在非0值，则认为设备支持亮度调节
            responseData.supportBrightness = lightRange.any { it != 0 }
            responseData.brightnessRange = lightRange
            // 灯光定时联动能力：CFG_CAP_EVENTMANAGER_INFO.bSupportLightTimeSection
            responseData.supportLightTimeSection = eventCaps.data?.bSupportLightTimeSection ?: false
        } else {
            overallSuccess = false
        }

        // 2) 视频/灯光联动能力（防闪烁、保持联动、联动时长等）
        val videoCaps = DeviceConfigApi.getVoiceAndLightVideoInputCaps(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // With null data every flag in this block is false; supportLightTime compares null with
        // false and so is false too.
        if (videoCaps.success) {
            // 防闪烁灯光支持：依据 CFG_CAP_VIDEOINPUT_INFO_EX.bSupportFilckerLighting
            responseData.supportLightFlicker = videoCaps.data?.bSupportFilckerLighting ?: false
            // 防闪烁间隔时间区间：nFilckerIntevalTime
            var flicker = videoCaps.data?.nFilckerIntevalTime?.toList()
            if (flicker == null) {
                // 默认范围
                flicker = listOf(5, 200)
            }
            // 若返回值全为0，回退到默认范围
            if (flicker?.isNotEmpty() == true && flicker?.all { it == 0 } == true) {
                // An all-zero range such as [0, 0] becomes [5, 200], while an empty array stays
                // empty because the isNotEmpty check fails.
                flicker = listOf(5, 200)
            }
            responseData.lightFlickerIntervalTime = flicker
            // 保持联动支持：依据 bSupportKeepLighting
            responseData.supportLightKeep = videoCaps.data?.bSupportKeepLighting ?: false
            // 是否允许设置灯光联动时间：依据 bNotSetLinkingTime（false 表示允许设置）
            responseData.supportLightTime = videoCaps.data?.bNotSetLinkingTime == false
            // 联动时长区间：nLightDurationRange [min, max]
            var range = videoCaps.data?.nLightDurationRange?.toList()
            if (range == null) {
                range = listOf(5, 30)
            }
            // Same fallback as the flicker range: [0, 0] becomes [5, 30], and an empty array stays
            // empty.
            if (range?.isNotEmpty() == true && range?.all { it == 0 } == true) {
                range = listOf(5, 30)
            }
            responseData.lightTimeRange = range
            // 按事件：联动时间自动调整：依据 bLightDurationAuto
            responseData.supportLightTimeDurationAuto = videoCaps.data?.bLightDurationAuto ?: false
            // 视频输入能力查询成功时，整体视为成功
            overallSuccess = true
        }

        return BaseResponseDTO(
            overallSuccess,
            responseData,
            videoCaps.errorCode
        )
    }
}
