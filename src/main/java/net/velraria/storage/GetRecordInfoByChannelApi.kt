/*
 * Does the same week filtering as GetRecordInfoApi but reads the record configuration of a single
 * channel, through NetSdkApiModule.getChannelRecordConfig with the request's login handle and
 * channel. Sections whose dwRecordMask shares a bit with recordType are kept. Each kept section is
 * formatted as begin and end strings and grouped into seven day lists.
 */
package net.velraria.storage

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoByChannelRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.GetRecordInfoByChannelResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

/**
 * 查询录像计划
 */
object GetRecordInfoByChannelApi :
    BaseNetDeviceApi<GetRecordInfoByChannelRequestParamDTO, GetRecordInfoByChannelResponseDataDTO>() {
    override fun getLogTag(): String = NetDeviceApiEnum.GET_RECORD_INFO_BY_CHANNEL.apiName

    override fun isBatch(): Boolean = true

    /**
     * A nonzero AND of mask and type means the type is supported. For example, mask 6 with type 2
     * gives 2, so true, while type 1 gives 0, so false. Every check is logged at debug level.
     */
    private fun isRecordTypeSupported(dwRecordMask: Int, recordType: Int): Boolean {
        val isSupported = (dwRecordMask and recordType) != 0
        Log.d(
            "console",
            "console isRecordTypeSupported 111 ${dwRecordMask} ${recordType} ${isSupported}"
        )
        return isSupported
    }

    /**
     * Builds strings such as "T235959" from 23, 59, 59, and pads single digits with a leading
     * zero.
     */
    private fun formatTime(hour: Int, min: Int, sec: Int): String {
        val hourStr = hour.toString().padStart(2, '0')
        val minStr = min.toString().padStart(2, '0')
        val secStr = sec.toString().padStart(2, '0')
        return "T$hourStr$minStr$secStr"
    }

    override fun handleRequest(requestParam: GetRecordInfoByChannelRequestParamDTO): BaseResponseDTO<GetRecordInfoByChannelResponseDataDTO> {
        val result = NetSdkApiModule.getChannelRecordConfig(
            requestParam.loginHandleLong, requestParam.channel
        )
        if (!result.success) {
            return BaseResponseDTO()
        }
        val info = result.data ?: return BaseResponseDTO()

        // Seven lists are always created, so days without a kept section remain as empty lists in
        // the result.
        val timeSectionsPerDay: ArrayList<MutableList<TimeSection>> = ArrayList(7)
        for (i in 0 until 7) {
            timeSectionsPerDay.add(mutableListOf())
        }
        // The first entry of pstuTimeSectionEx is skipped
        for ((index, dayTimeSections) in info.pstuTimeSectionEx.drop(1).withIndex()) {
            // After drop(1), entry 1 of pstuTimeSectionEx lands in list 0. A null entry throws at
            // !!, and any entry past the eighth would index beyond the seven lists.
            for (timeSection in dayTimeSections!!) {
                if (isRecordTypeSupported(
                        timeSection.dwRecordMask, requestParam.recordType
                    )
                ) {
                    timeSectionsPerDay[index].add(
                        TimeSection(
                            formatTime(
                                timeSection.nBeginHour, timeSection.nBeginMin, timeSection.nBeginSec
                            ), formatTime(
                                timeSection.nEndHour, timeSection.nEndMin, timeSection.nEndSec
                            )
                        )
                    )
                }
            }
        }
        // toList hands the response read-only copies of the per-day lists, in the same day order.
        val data = GetRecordInfoByChannelResponseDataDTO(
            timeSectionsPerDay.map { it.toList() })
        return BaseResponseDTO(success = true, data = data)
    }
}
