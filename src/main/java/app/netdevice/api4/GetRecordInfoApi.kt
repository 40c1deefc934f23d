/*
 * Builds a weekly record schedule for one logged-in device from DeviceConfigApi.getRecordConfig2.
 * Time sections from the second group onward are filtered by the requested record type bitmask.
 * Each kept section becomes a TimeSection with "T"-prefixed begin and end strings, placed in one
 * of seven per-day lists. A failed call or missing data yields a default BaseResponseDTO, and only
 * the full path marks success true.
 */
package app.netdevice.api4

import android.util.Log
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

/**
 * 录像计划信息 Handler（适配 NetDeviceApi 协议）
 */
object GetRecordInfoApi : BaseNetDeviceHandler<GetRecordInfoRequestParamDTO, GetRecordInfoResponseDataDTO>() {

    /**
     * 判断录像类型是否支持
     */
    private fun isRecordTypeSupported(dwRecordMask: Int, recordType: Int): Boolean {
        Log.d("console", "console isRecordTypeSupported 111 $dwRecordMask $recordType ${(dwRecordMask and recordType) != 0}")
        // A match needs only one shared bit, not equality. For example, mask 5 with type 4 gives
        // 4, which is true, while type 2 gives 0, which is false. A recordType of 0 never matches,
        // so every day stays empty.
        return (dwRecordMask and recordType) != 0
    }

    /**
     * 格式化时间为带 T 的格式（如："T103000"）
     */
    private fun formatTime(hour: Int, min: Int, sec: Int): String {
        // Each part is zero-padded to at least two digits, so 9, 5, 0 becomes "T090500".
        return "T${hour.toString().padStart(2, '0')}${min.toString().padStart(2, '0')}${sec.toString().padStart(2, '0')}"
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_RECORD_INFO.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(
        requestParam: GetRecordInfoRequestParamDTO,
    )
        : BaseResponseDTO<GetRecordInfoResponseDataDTO> {

        val recordInfoResponse =
            DeviceConfigApi.getRecordConfig2(
                requestParam.loginHandleLong,
            )
        if (!recordInfoResponse.success) {
            return BaseResponseDTO()
        }
        val recordInfo = recordInfoResponse.data ?: return BaseResponseDTO()
        // Exactly seven lists are indexed by each group's position after the first group is
        // dropped. Days with no matching section stay as empty lists.
        val weekdayLists = List(7) { mutableListOf<TimeSection>() }
        // 跳过第一组时间段，其余依次对应一周的每一天
        recordInfo.pstuTimeSectionEx.drop(1).forEachIndexed { dayOfWeek, sections ->

            sections.forEach { section ->

                // 只添加符合录像类型的时间段
                if (isRecordTypeSupported(section.dwRecordMask, requestParam.recordType)) {

                    val timeSection = TimeSection(
                        beginTime = formatTime(section.nBeginHour, section.nBeginMin, section.nBeginSec),
                        endTime = formatTime(section.nEndHour, section.nEndMin, section.nEndSec),
                    )
                    // Within a day, sections keep the order the device reported them.
                    weekdayLists[dayOfWeek].add(timeSection)
                }
            }
        }
        // Copies each mutable list into a read-only list before it goes into the DTO.
        val weekList = weekdayLists.map { it.toList() }
        val responseData =
            GetRecordInfoResponseDataDTO(weekList)
        return BaseResponseDTO(success = true, data = responseData)
    }
}
