/*
 * Reads one channel's motion detection settings from the device through NetSdkApiModule and
 * flattens them into a GetDeviceMotionDetectConfigInfoResDataDTO. handleRequest makes a single SDK
 * call. Only when that call succeeds does it copy the alarm sound, sensitivity, lighting and two
 * weekly schedules into the result. On failure it returns the DTO in its default state, along with
 * the SDK's success flag and error code. Each schedule becomes seven per-day lists of enabled
 * sections, with times written by formatTime.
 */
package ai.devicecaps

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

import convert.intToBoolean

/**
 * 获取设备移动侦测信息
 */
object MotionDetectConfigApi : BaseNetDeviceApi<GetDeviceMotionDetectConfigInfoReqParamDTO, GetDeviceMotionDetectConfigInfoResDataDTO>() {

    override fun isBatch(): Boolean = true

    override fun getLogTag(): String = NetDeviceApiEnum.GET_DEVICE_MOTION_DETECT_CONFIG_INFO.apiName

    override fun handleRequest(requestParam: GetDeviceMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<GetDeviceMotionDetectConfigInfoResDataDTO> {
        val response = NetSdkApiModule.getMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel,
        )

        val resData = GetDeviceMotionDetectConfigInfoResDataDTO()

        if (response.success) {
            resData.apply {
                // Comparing with == true turns a missing struct or flag into false instead of
                // null.
                voiceEnable = response.data?.stuEventHandler?.bVoiceEnable == true
                alarmSoundTimeEnable = response.data?.stuEventHandler?.abAudioPlayTimes == true
                // The !! operator makes a missing event handler throw a NullPointerException here
                // instead of taking a default value. The other !! fields below behave the same
                // way.
                alarmSoundTime = response.data?.stuEventHandler?.nAudioPlayTimes!!
                alarmSoundEnable = response.data?.stuEventHandler?.abAudioFileName == true
                // 设备返回以 '\0' 结尾的字节数组
                alarmSound = response.data?.stuEventHandler?.szAudioFileName?.let {
                    // The bytes are decoded as UTF-8 and cut at the first NUL, so bytes for
                    // "a.wav" followed by padding zeros give "a.wav".
                    String(it, Charsets.UTF_8).substringBefore('\u0000')
                }.toString()

                // Only the first detection window's sensitivity is read. A window array without an
                // element at index 0 throws.
                sensitivity = response.data?.stuMotionDetectWindow?.get(0)?.nSensitive!!

                // Index 0 to 6 is the day position in the SDK array. Pre-filling seven lists keeps
                // the output at seven entries even when the schedule is missing.
                val timeSectionList = MutableList(7) { ArrayList<TimeSection>() }
                response.data?.stuEventHandler?.stuTimeSection?.stuTimeSection?.let { sdkTSects ->
                    sdkTSects.forEachIndexed { week, tSects ->
                        if (week < timeSectionList.size) {
                            // Days past the seventh are skipped by the size check. Inside a day,
                            // only sections whose bEnable converts to true are kept, and they stay
                            // in SDK order.
                            tSects.forEach { tSect ->
                                if (tSect.bEnable.intToBoolean()) {
                                    val startTime = formatTime(tSect.iBeginHour, tSect.iBeginMin, tSect.iBeginSec)
                                    val endTime = formatTime(tSect.iEndHour, tSect.iEndMin, tSect.iEndSec)
                                    timeSectionList[week].add(TimeSection(startTime, endTime))
                                }
                            }
                        }
                    }
                }
                // Each mutable day list is copied to a read-only list. A day with no enabled
                // section stays an empty list.
                timeSection = timeSectionList.map { it.toList() }

                lightEnable = response.data?.stuEventHandler?.stuLightingLink?.bEnable == true
                lightLinkEnable = response.data?.stuEventHandler?.abLightingLink == true
                lightMode = response.data?.stuEventHandler?.stuLightingLink?.emLightlinkType!!
                // The float interval is truncated toward zero, so 1.9 becomes 1.
                lightFlickerIntervalTime = response.data?.stuEventHandler?.stuLightingLink?.fFilckerIntevalTime?.toInt()!!
                brightness = response.data?.stuEventHandler?.stuLightingLink?.nLightBright!!
                lightTime = response.data?.stuEventHandler?.stuLightingLink?.nLightDuration!!
                lightEventUpAuto = response.data?.stuEventHandler?.stuLightingLink?.bEventUpAuto == true
                lightTimeSectionEnable = response.data?.stuEventHandler?.stuLightingLink?.bWLTimeSectionEnable == true
                val lightTimeSectionList = MutableList(7) { ArrayList<TimeSection>() }
                response.data?.stuEventHandler?.stuLightingLink?.stuWhiteLightTimeSection?.let { sdkTSects ->
                    sdkTSects.forEachIndexed { week, tSects ->
                        if (week < lightTimeSectionList.size) {
                            // White-light sections are kept only when dwRecordMask equals exactly
                            // 1. This differs from the main schedule, which uses bEnable.
                            tSects.forEach { tSect ->
                                if (tSect.dwRecordMask == 1) {
                                    val startTime = formatTime(tSect.nBeginHour, tSect.nBeginMin, tSect.nBeginSec)
                                    val endTime = formatTime(tSect.nEndHour, tSect.nEndMin, tSect.nEndSec)
                                    lightTimeSectionList[week].add(TimeSection(startTime, endTime))
                                }
                            }
                        }
                    }
                }
                lightTimeSection = lightTimeSectionList.map { it.toList() }
            }
        }

        // The SDK's success flag and error code pass through unchanged, so callers must check
        // success before trusting the data.
        return BaseResponseDTO(
            success = response.success,
            data = resData,
            errorCode = response.errorCode,
        )
    }

    /**
     * 格式化时间
     */
    private fun formatTime(h: Int, m: Int, s: Int): String {
        // Each part is padded to at least two digits but is not range-checked. For example, (8, 5,
        // 0) gives "T080500", while 100 would stay three digits and lengthen the string.
        val hourStr = h.toString().padStart(2, '0')
        val minStr = m.toString().padStart(2, '0')
        val secStr = s.toString().padStart(2, '0')

        return "T$hourStr$minStr$secStr"
    }
}
