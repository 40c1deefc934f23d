/*
 * Updates one channel's motion-detection settings with a read-modify-write. It reads the current
 * config, overwrites voice, sensitivity, alarm schedule, alarm sound file name and light-linkage
 * fields from the request, then writes the whole object back. Two private helpers parse request
 * time strings into CFG_TIME_SECTION objects, one for the alarm schedule and one for the
 * white-light schedule. Both schedules are built as fresh 8 by 6 grids that replace the device's
 * grids outright. If the read returns no data, nothing is written and the read's error code is
 * returned.
 */
package device.config

import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import com.company.NetSDK.CFG_TIME_SECTION
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceMotionDetectConfigInfoReqParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ai.SetDeviceMotionDetectConfigInfoResDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 设置设备移动侦测配置信息
 * 组合读取-修改-保存的配置写
 */
object SetDeviceMotionDetectConfigInfoApi :
    BaseNetDeviceHandler<SetDeviceMotionDetectConfigInfoReqParamDTO, SetDeviceMotionDetectConfigInfoResDataDTO>() {

    /**
     * 辅助函数：将 TimeSection 转为 CFG_TIME_SECTION（白光定时段）
     */
    private fun toNetCfgTimeSection(timeSectionItem: TimeSection): CFG_TIME_SECTION {
        // Fills the n-prefixed time fields and sets dwRecordMask to 1, unlike toSdkTsect, which
        // fills the i-prefixed fields and sets bEnable.
        val item = CFG_TIME_SECTION()
        // The first character is dropped and the next six are read as HHMMSS; for example, a
        // string whose characters after the first are 183045 gives 18:30:45. Fewer than seven
        // characters throws StringIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        val beginTime = timeSectionItem.beginTime.substring(1)
        val beginHour = beginTime.substring(0, 2).toInt()
        val beginMin = beginTime.substring(2, 4).toInt()
        val beginSec = beginTime.substring(4, 6).toInt()
        val endTime = timeSectionItem.endTime.substring(1)
        val endHour = endTime.substring(0, 2).toInt()
        val endMin = endTime.substring(2, 4).toInt()
        val endSec = endTime.substring(4, 6).toInt()
        item.dwRecordMask = 1
        item.nBeginHour = beginHour
        item.nBeginMin = beginMin
        item.nBeginSec = beginSec
        item.nEndHour = endHour
        item.nEndMin = endMin
        item.nEndSec = endSec
        return item
    }

    /**
     * 辅助函数：将 TimeSection 转为 CFG_TIME_SECTION（用于报警时间段 stuTimeSection）
     */
    private fun toSdkTsect(timeSectionItem: TimeSection): CFG_TIME_SECTION {
        val item = CFG_TIME_SECTION()
        // Same parsing as toNetCfgTimeSection, with the same exceptions for short or non-numeric
        // strings.
        val beginTime = timeSectionItem.beginTime.substring(1)
        val beginHour = beginTime.substring(0, 2).toInt()
        val beginMin = beginTime.substring(2, 4).toInt()
        val beginSec = beginTime.substring(4, 6).toInt()
        val endTime = timeSectionItem.endTime.substring(1)
        val endHour = endTime.substring(0, 2).toInt()
        val endMin = endTime.substring(2, 4).toInt()
        val endSec = endTime.substring(4, 6).toInt()
        item.bEnable = true
        item.iBeginHour = beginHour
        item.iBeginMin = beginMin
        item.iBeginSec = beginSec
        item.iEndHour = endHour
        item.iEndMin = endMin
        item.iEndSec = endSec
        return item
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.SET_DEVICE_MOTION_DETECT_CONFIG_INFO.apiName
    }

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetDeviceMotionDetectConfigInfoReqParamDTO): BaseResponseDTO<SetDeviceMotionDetectConfigInfoResDataDTO> {
        // 1) 读取当前配置
        val getConfigData = DeviceConfigApi.getMotionDetectConfigInfo(
            requestParam.loginHandleLong,
            requestParam.channel
        )
        // 2) 应用页面参数（声音、灵敏度、时间段、灯光）
        getConfigData.data?.stuEventHandler?.bVoiceEnable = requestParam.voiceEnable

        // All writes here use safe calls. With no data from the read they are skipped, and the
        // read's error code is returned before the write.
        getConfigData.data?.stuEventHandler?.nAudioPlayTimes = requestParam.alarmSoundTime

        // Only the first detection window gets the sensitivity; other windows keep the values read
        // from the device.
        getConfigData.data?.stuMotionDetectWindow?.get(0)?.nSensitive = requestParam.sensitivity
        // Request lists past the eighth, and items past the sixth in a list, are dropped, and
        // slots the request leaves empty stay as new CFG_TIME_SECTION() objects. For example, 2
        // lists of 3 items fill only array[0..1][0..2].
        val array = Array(8) { Array(6) { CFG_TIME_SECTION() } }
        requestParam.timeSection.forEachIndexed { index, list ->
            if (index < 8) {
                list.forEachIndexed { index2, timeSectionItem ->
                    if (index2 < 6) {
                        val tsect = toSdkTsect(timeSectionItem)
                        array[index][index2] = tsect
                    }
                }
            }
        }
        // Replaces the whole schedule, so sections the device had but the request omits are reset
        // rather than kept.
        getConfigData.data?.stuEventHandler?.stuTimeSection?.stuTimeSection = array

        // toByteArray encodes as UTF-8, and copyOf(260) pads with zero bytes or cuts to exactly
        // 260 bytes. For example, a 10-byte name is followed by 250 zeros, and a cut may split a
        // multi-byte character.
        getConfigData.data?.stuEventHandler?.szAudioFileName = requestParam.alarmSound.toByteArray().copyOf(260)

        // 灯光参数（stuLightingLink）
        getConfigData.data?.stuEventHandler?.stuLightingLink?.bEnable = requestParam.lightEnable
        getConfigData.data?.stuEventHandler?.stuLightingLink?.fFilckerIntevalTime = requestParam.lightFlickerIntervalTime.toFloat()
        getConfigData.data?.stuEventHandler?.stuLightingLink?.emLightlinkType = requestParam.lightMode
        getConfigData.data?.stuEventHandler?.stuLightingLink?.nLightBright = requestParam.brightness
        getConfigData.data?.stuEventHandler?.stuLightingLink?.nLightDuration = requestParam.lightTime
        getConfigData.data?.stuEventHandler?.stuLightingLink?.bEventUpAuto = requestParam.lightEventUpAuto
        getConfigData.data?.stuEventHandler?.stuLightingLink?.bWLTimeSectionEnable =  requestParam.lightTimeSectionEnable
        // 定时白光联动时间段
        val arrayLightTimeSection = Array(8) { Array(6) { CFG_TIME_SECTION() } }
        // Built by the same 8 by 6 rules as the alarm schedule but with toNetCfgTimeSection, and
        // it likewise replaces the device's white-light grid.
        requestParam.lightTimeSection.forEachIndexed { index, list ->
            if (index < 8) {
                list.forEachIndexed { index2, timeSectionItem ->
                    if (index2 < 6) {
                        arrayLightTimeSection[index][index2] = toNetCfgTimeSection(timeSectionItem)
                    }
                }
            }
        }
        getConfigData.data?.stuEventHandler?.stuLightingLink?.stuWhiteLightTimeSection = arrayLightTimeSection
        // -------------------灯光参数----------------------------
        val config = getConfigData.data
            ?: return BaseResponseDTO(false, SetDeviceMotionDetectConfigInfoResDataDTO(), getConfigData.errorCode)
        // 3) 写回设备
        val setConfigData = DeviceConfigApi.setMotionDetectConfig(
            requestParam.loginHandleLong,
            requestParam.channel,
            config
        )
        val responseData = SetDeviceMotionDetectConfigInfoResDataDTO()
        // Success and error code come from the write; the response carries no data of its own.
        return BaseResponseDTO(
            setConfigData.success,
            responseData,
            setConfigData.errorCode
        )
    }
}
