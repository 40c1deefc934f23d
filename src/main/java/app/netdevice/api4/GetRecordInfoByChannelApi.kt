/*
 * Builds the weekly record schedule for one channel of a logged-in device, passing the request's
 * channel to DeviceConfigApi.getChannelRecordConfig2. Sections after the first group are filtered
 * by the requested record type bitmask. They are rendered as "T"-prefixed HHMMSS strings and
 * placed in seven per-day lists. Apart from the channel argument and the DTO types, the steps
 * match GetRecordInfoApi. A failed call or missing data gives a default BaseResponseDTO.
 */
package app.netdevice.api4

import android.util.Log
import app.netsdk.DeviceConfigApi
import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoByChannelRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoByChannelResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum

object GetRecordInfoByChannelApi :
    BaseNetDeviceHandler<
        GetRecordInfoByChannelRequestParamDTO,
        GetRecordInfoByChannelResponseDataDTO
        >() {

    /**
     * 判断录像类型是否支持
     */
    private fun isRecordTypeSupported(dwRecordMask: Int, recordType: Int): Boolean {
        Log.d("console", "console isRecordTypeSupported 111 $dwRecordMask $recordType ${(dwRecordMask and recordType) != 0}")
        // Any shared bit counts as a match. For example, mask 6 with type 2 gives 2, which is
        // true, while type 1 gives 0, which is false. Each check is also logged at debug level.
        return (dwRecordMask and recordType) != 0
    }

    /**
     * 格式化时间为带 T 的格式（如："T103000"）
     */
    private fun formatTime(hour: Int, min: Int, sec: Int): String {
        // Hour 23, minute 0, second 7 yields "T230007". Padding only adds zeros and never shortens
        // a value.
        return "T${hour.toString().padStart(2, '0')}${min.toString().padStart(2, '0')}${sec.toString().padStart(2, '0')}"
    }

    override fun getApiName(): String {
        return NetDeviceApiEnum.GET_RECORD_INFO_BY_CHANNEL.apiName
    }

    override fun usesBatch(): Boolean {
        return true
    }

    override fun callApi(
        requestParam: GetRecordInfoByChannelRequestParamDTO,
    ): BaseResponseDTO<
        GetRecordInfoByChannelResponseDataDTO
        > {
        val recordInfoResponse =
            DeviceConfigApi.getChannelRecordConfig2(
                requestParam.loginHandleLong,
                requestParam.channel,
            )
        if (!recordInfoResponse.success) {
            return BaseResponseDTO()
        }
        val recordInfo = recordInfoResponse.data ?: return BaseResponseDTO()
        // Days without a matching section remain empty lists, so the result holds seven entries.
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
                    weekdayLists[dayOfWeek].add(timeSection)
                }
            }
        }
        // Freezes each day into a read-only list before it is wrapped in the response DTO.
        val weekList = weekdayLists.map { it.toList() }
        val responseData =
            GetRecordInfoByChannelResponseDataDTO(weekList)
        return BaseResponseDTO(success = true, data = responseData)
    }
}
