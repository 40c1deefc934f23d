/*
 * Applies a motion-detection configuration to one device channel by reading the channel's current
 * config through NetSdkApiModule, overwriting the fields the request carries, and writing the
 * whole structure back. handleRequest does the read, the in-place edits and the write in that
 * order. If nothing was read, it returns the read's error code; otherwise it returns the write's
 * success flag and error code. The two private extensions turn request TimeSection strings into
 * the two SDK time-section types, one for the alarm schedule and one for the light-link schedule.
 * Both returns carry a default-constructed response data object, so only the flag and code carry
 * information.
 */
package ai.devicecaps

import com.company.NetSDK.NET_CFG_TIME_SECTION
import com.company.NetSDK.SDK_TSECT

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule
import convert.booleanToInt

object SetMotionDetectConfigApi :
    BaseNetDeviceApi<SetDeviceMotionDetectConfigInfoReqParamDTO, SetDeviceMotionDetectConfigInfoResDataDTO>() {

    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_DEVICE_MOTION_DETECT_CONFIG_INFO.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: SetDeviceMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<SetDeviceMotionDetectConfigInfoResDataDTO> {
        // Read first so the write-back sends a complete config. If this returns no data, its error
        // code is returned before any write.
        val result = NetSdkApiModule.getMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        if (result.data == null) {
            return BaseResponseDTO(false, SetDeviceMotionDetectConfigInfoResDataDTO(), result.errorCode)
        }
        // Only the fields set below change; every other field keeps the value just read from the
        // device.
        result.data?.stuEventHandler?.bVoiceEnable = requestParam.voiceEnable
        result.data?.stuEventHandler?.nAudioPlayTimes = requestParam.alarmSoundTime
        // Only the first detection window's sensitivity is changed; any other windows keep their
        // read values.
        result.data?.stuMotionDetectWindow?.get(0)?.nSensitive = requestParam.sensitivity
        // Fixed 8 x 6 schedule grid; extra days or sections in the request are ignored
        val timeSectionArray = Array(8) { Array(6) { SDK_TSECT() } }
        requestParam.timeSection.take(8).forEachIndexed { index, sections ->
            sections.take(6).forEachIndexed { index2, timeSection ->
                timeSectionArray[index][index2] = timeSection.toSdkTimeSection()
            }
        }
        result.data?.let {
            val timeSectionInfo = it.stuEventHandler?.stuTimeSection
            // If stuEventHandler is null, the new schedule is not applied, yet the write below
            // still runs.
            timeSectionInfo?.stuTimeSection = timeSectionArray
        }
        // The SDK expects a fixed 260-byte file name buffer
        result.data?.stuEventHandler?.szAudioFileName = requestParam.alarmSound.toByteArray().copyOf(260)
        result.data?.stuEventHandler?.stuLightingLink?.bEnable = requestParam.lightEnable
        result.data?.stuEventHandler?.stuLightingLink?.fFilckerIntevalTime =
            requestParam.lightFlickerIntervalTime
        result.data?.stuEventHandler?.stuLightingLink?.emLightlinkType = requestParam.lightMode
        result.data?.stuEventHandler?.stuLightingLink?.nLightBright = requestParam.brightness
        result.data?.stuEventHandler?.stuLightingLink?.nLightDuration = requestParam.lightTime
        result.data?.stuEventHandler?.stuLightingLink?.bEventUpAuto = requestParam.lightEventUpAuto
        result.data?.stuEventHandler?.stuLightingLink?.bWLTimeSectionEnable =
            requestParam.lightTimeSectionEnable
        // This grid has the same 8 x 6 shape and the same whole-grid replacement as the alarm
        // schedule, and it feeds the light-link white-light schedule.
        val lightTimeSectionArray =
            Array(8) { Array(6) { NET_CFG_TIME_SECTION() } }
        requestParam.lightTimeSection.take(8).forEachIndexed { index, sections ->
            sections.take(6).forEachIndexed { index2, timeSection ->
                lightTimeSectionArray[index][index2] = timeSection.toTimeSection()
            }
        }
        result.data?.let {
            val lightTimeSectionInfo = it.stuEventHandler?.stuLightingLink
            lightTimeSectionInfo?.stuWhiteLightTimeSection = lightTimeSectionArray
        }
        val setResult = NetSdkApiModule.setDeviceMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel,
            result.data!!
        )
        return BaseResponseDTO(setResult.success, SetDeviceMotionDetectConfigInfoResDataDTO(), setResult.errorCode)
    }

}

// Time strings are one leading character followed by HHmmss
private fun TimeSection.toSdkTimeSection(): SDK_TSECT {
    val tSect = SDK_TSECT()
    // Example: "x083000" drops its first character to "083000", giving 8 h 30 min 0 s, and endTime
    // is parsed the same way. A string shorter than seven characters or with non-digits throws
    // here, before handleRequest reaches its write.
    val sth = this.beginTime.substring(1)
    val sBeginHour = sth.substring(0, 2).toInt()
    val sBeginMin = sth.substring(2, 4).toInt()
    val sBeginSec = sth.substring(4, 6).toInt()
    val sEndHour = endTime.substring(1).substring(0, 2).toInt()
    val sEndMin = endTime.substring(1).substring(2, 4).toInt()
    val sEndSec = endTime.substring(1).substring(4, 6).toInt()
    with(tSect) {
        // Every converted section is marked enabled; grid slots with no request entry keep their
        // constructed defaults.
        bEnable = booleanToInt(true)
        iBeginHour = sBeginHour
        iBeginMin = sBeginMin
        iBeginSec = sBeginSec
        iEndHour = sEndHour
        iEndMin = sEndMin
        iEndSec = sEndSec
    }
    return tSect
}

/**
 * Parses the strings exactly as toSdkTimeSection does, but fills NET_CFG_TIME_SECTION's n-prefixed
 * fields for the light-link schedule.
 */
private fun TimeSection.toTimeSection(): NET_CFG_TIME_SECTION {
    val timeSection = NET_CFG_TIME_SECTION()
    val sth = this.beginTime.substring(1)
    val sBeginHour = sth.substring(0, 2).toInt()
    val sBeginMin = sth.substring(2, 4).toInt()
    val sBeginSec = sth.substring(4, 6).toInt()
    val sEndHour = endTime.substring(1).substring(0, 2).toInt()
    val sEndMin = endTime.substring(1).substring(2, 4).toInt()
    val sEndSec = endTime.substring(1).substring(4, 6).toInt()
    with(timeSection) {
        // Every converted light section gets this same fixed mask, and nothing in the request
        // changes it.
        dwRecordMask = 0x01
        nBeginHour = sBeginHour
        nBeginMin = sBeginMin
        nBeginSec = sBeginSec
        nEndHour = sEndHour
        nEndMin = sEndMin
        nEndSec = sEndSec
    }
    return timeSection
}
