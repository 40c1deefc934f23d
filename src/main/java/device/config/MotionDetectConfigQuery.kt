/*
 * Reads one channel's motion-detection configuration through DeviceConfigApi and flattens it into
 * a GetDeviceMotionDetectConfigInfoResDataDTO. callApi takes the login handle and channel from the
 * request. Only when the SDK response reports success does it copy in the event handler's audio
 * settings, the first detection window's sensitivity, the weekly arming schedule and the
 * light-linkage settings. Both schedules become seven per-day lists of TimeSection, with times
 * built by formatTime. The success flag and error code pass through unchanged, so a failed read
 * still returns a DTO holding its default values.
 */
package device.config

import com.company.NetSDK.NET_CFG_MOTION_DETECT_INFO

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.GetDeviceMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

import api.core.BaseNetDeviceHandler
import app.netsdk.DeviceConfigApi
import app.util2.intToBoolean

/**
 * 查询移动侦测配置
 */
object MotionDetectConfigQuery : BaseNetDeviceHandler<GetDeviceMotionDetectConfigInfoReqParamDTO,
        GetDeviceMotionDetectConfigInfoResDataDTO>() {
    override fun getApiName(): String
        = NetDeviceApiEnum.GET_DEVICE_MOTION_DETECT_CONFIG_INFO.apiName

    override fun usesBatch(): Boolean
        = true

    override fun callApi(requestParam: GetDeviceMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<GetDeviceMotionDetectConfigInfoResDataDTO> {
        val response = DeviceConfigApi.getMotionDetectConfigInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        val encodeInfoResDataDTO = GetDeviceMotionDetectConfigInfoResDataDTO()
        if (response.success) {
            val moduleConfDate = response.data
            val handler = moduleConfDate?.stuEventHandler
            // Boolean fields are compared to true, so a null data, handler or flag reads as false
            // instead of failing.
            encodeInfoResDataDTO.voiceEnable = handler?.bVoiceEnable == true
            encodeInfoResDataDTO.alarmSoundTimeEnable = handler?.abAudioPlayTimes == true
            // The non-null assertion throws if the handler or the count is null. Past this line
            // handler is smart-cast to non-null, which is why the next lines drop the safe calls.
            encodeInfoResDataDTO.alarmSoundTime = handler?.nAudioPlayTimes!!
            encodeInfoResDataDTO.alarmSoundEnable = handler.abAudioFileName
            // 设备返回以 '\u0000' 结尾的字节数组
            encodeInfoResDataDTO.alarmSound =
                handler.szAudioFileName?.let { String(it) }?.substringBefore('\u0000').toString()

            // 灵敏度等级
            encodeInfoResDataDTO.sensitivity =
                moduleConfDate?.stuMotionDetectWindow?.get(0)?.nSensitive!!
            //布防时间
            val timeSectionList = List(7) { mutableListOf<TimeSection>() }
            // Only row indexes 0 to 6 are kept, so any extra rows in the device array are ignored.
            // Only entries with bEnable set become TimeSection items: for example, an enabled
            // 8:00:00 to 12:30:00 slot on row 1 becomes TimeSection("T080000", "T123000") in list
            // 1.
            handler?.stuTimeSection?.let { stuTimeSection ->
                stuTimeSection.stuTimeSection?.forEachIndexed { weekday, dateArr ->
                    if (weekday < timeSectionList.size) {
                        dateArr.forEach {
                            if (it.bEnable) {
                                timeSectionList[weekday].add(
                                    TimeSection(
                                        formatTime(it.iBeginHour, it.iBeginMin, it.iBeginSec),
                                        formatTime(it.iEndHour, it.iEndMin, it.iEndSec)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            // The result always has seven lists, one per row index, with an empty list for a day
            // that had no enabled slot. toList turns each mutable builder into a read-only copy.
            encodeInfoResDataDTO.timeSection =
                timeSectionList.map { it.toList() }

            // 灯光联动
            val stuLightingLink = handler?.stuLightingLink
            encodeInfoResDataDTO.lightEnable = stuLightingLink?.bEnable == true
            encodeInfoResDataDTO.lightLinkEnable = handler?.abLightingLink == true
            // Light mode, brightness and duration are asserted non-null, so a missing
            // light-linkage block throws here. After this line stuLightingLink is smart-cast to
            // non-null.
            encodeInfoResDataDTO.lightMode = stuLightingLink?.emLightlinkType!!
            // toInt truncates toward zero, so a flicker interval of 1.9 becomes 1.
            encodeInfoResDataDTO.lightFlickerIntervalTime =
                stuLightingLink.fFilckerIntevalTime.toInt()
            encodeInfoResDataDTO.brightness = stuLightingLink.nLightBright!!
            encodeInfoResDataDTO.lightTime = stuLightingLink.nLightDuration!!
            encodeInfoResDataDTO.lightEventUpAuto = stuLightingLink.bEventUpAuto
            encodeInfoResDataDTO.lightTimeSectionEnable = stuLightingLink.bWLTimeSectionEnable

            val timeSectionList2 = List(7) { mutableListOf<TimeSection>() }

            handler?.stuLightingLink?.stuWhiteLightTimeSection?.let { stuTimeSection ->
                stuTimeSection.forEachIndexed { weekday, dateArr ->
                    if (weekday < timeSectionList2.size) {
                        dateArr.forEach {
                            // White-light sections are filtered on dwRecordMask equal to 1 rather
                            // than on an enable flag, and any other value drops the slot.
                            if (it.dwRecordMask == 1) {
                                timeSectionList2[weekday].add(
                                    TimeSection(
                                        formatTime(it.nBeginHour, it.nBeginMin, it.nBeginSec),
                                        formatTime(it.nEndHour, it.nEndMin, it.nEndSec)
                                    )
                                )
                            }
                        }
                    }
                }
            }

            encodeInfoResDataDTO.lightTimeSection =
                timeSectionList2.map { it.toList() }
        }

        // The response is built whether or not the read succeeded. On failure the DTO carries only
        // its constructor defaults.
        return BaseResponseDTO(
            response.success,
            encodeInfoResDataDTO,
            response.errorCode
        )

    }


    /**
     * Produces "T" followed by a two-digit hour, minute and second, so (9, 5, 0) gives "T090500".
     * padStart only pads, so a value above 99 keeps all of its digits.
     */
    private fun formatTime(hour: Int, minute: Int, second: Int): String {
        return "T" + "${hour}".padStart(2, '0') + "${minute}".padStart(
            2,
            '0'
        ) + "${second}".padStart(
            2,
            '0'
        )
    }
}
