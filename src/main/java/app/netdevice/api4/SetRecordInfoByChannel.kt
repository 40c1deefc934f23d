/*
 * Rewrites the recording schedule of one channel through the network SDK. It reads that channel's
 * record configuration and, for each entry of the request, replaces the sections carrying the
 * requested record bits with new time ranges. Existing sections are split into single-bit sections
 * without those bits, and new ranges are parsed into sections with the full mask. The merged list
 * is stored back padded to a fixed length, then written for the same channel in one call.
 */
package app.netdevice.api4

import com.company.NetSDK.CFG_TIME_SECTION

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetRecordInfoByChannelRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object SetRecordInfoByChannel : BaseNetDeviceHandler<SetRecordInfoByChannelRequestParamDTO, BaseResponseDataDTO>() {

    /**
     * Filler sections have a zero mask and zero times. On a later read, filterRecordMasks drops
     * them, so they serve as empty slots.
     */
    private fun createEmptySections(length: Int): List<CFG_TIME_SECTION> = List(length) {
        CFG_TIME_SECTION().apply {
            dwRecordMask = 0
            nBeginHour = 0
            nBeginMin = 0
            nBeginSec = 0
            nEndHour = 0
            nEndMin = 0
            nEndSec = 0
        }
    }

    /**
     * Every requested range keeps the full requested mask in one section. Kept sections, by
     * contrast, are split to one bit each.
     */
    private fun toCfgSections(
        sections: List<TimeSection>,
        dwRecordMask: Int
    ): List<CFG_TIME_SECTION> = sections.map { buildSection(it.beginTime, it.endTime, dwRecordMask) }

    // Splits each existing section into one section per record type bit (0..6), dropping the bits being replaced
    private fun filterRecordMasks(
        sections: List<CFG_TIME_SECTION>,
        curRecordMask: Int
    ): List<CFG_TIME_SECTION> = sections.flatMap { section ->
        if (section.dwRecordMask == 0 || (section.nBeginHour == 0 && section.nBeginMin == 0 && section.nBeginSec == 0 && section.nEndHour == 0 && section.nEndMin == 0 && section.nEndSec == 0)) {
            // Sections without record bits, or whose begin and end are all zero, are treated as
            // empty and vanish from the result.
            emptyList()
        } else {
            // Example: mask 6 with a requested mask of 2 leaves a single section with mask 4. With
            // a requested mask of 0, it leaves two sections, masked 2 and 4, on the same range.
            List(7) { 1 shl it }
                .filter { (section.dwRecordMask and it) != 0 && (curRecordMask and it) == 0 }
                .map {
                    CFG_TIME_SECTION().apply {
                        dwRecordMask = it
                        nBeginHour = section.nBeginHour
                        nBeginMin = section.nBeginMin
                        nBeginSec = section.nBeginSec
                        nEndHour = section.nEndHour
                        nEndMin = section.nEndMin
                        nEndSec = section.nEndSec
                    }
                }
        }
    }

    /**
     * Drops the first character of each time before parsing. Any failure, such as fewer than six
     * remaining characters, becomes an IllegalArgumentException carrying the raw input and ends
     * the call.
     */
    private fun buildSection(startTime: String, endTime: String, dwRecordMask: Int): CFG_TIME_SECTION {
        val normalizedStart = startTime.substring(1)
        val normalizedEnd = endTime.substring(1)

        val (startHour, startMin, startSec) = runCatching { parseTime(normalizedStart) }
            .getOrElse { throw IllegalArgumentException("Invalid start time format: $startTime", it) }
        val (endHour, endMin, endSec) = runCatching { parseTime(normalizedEnd) }
            .getOrElse { throw IllegalArgumentException("Invalid end time format: $endTime", it) }

        return CFG_TIME_SECTION().apply {
            this.dwRecordMask = dwRecordMask
            nBeginHour = startHour
            nBeginMin = startMin
            nBeginSec = startSec
            nEndHour = endHour
            nEndMin = endMin
            nEndSec = endSec
        }
    }

    /**
     * Splits the string into three two-character fields, so "235959" gives 23, 59, 59. Non-numeric
     * fields fall back to 0, and out-of-range numbers pass through unchecked.
     */
    private fun parseTime(value: String): IntArray {
        val hour = value.substring(0, 2).toIntOrNull() ?: 0
        val min = value.substring(2, 4).toIntOrNull() ?: 0
        val sec = value.substring(4, 6).toIntOrNull() ?: 0
        return intArrayOf(hour, min, sec)
    }

    override fun getApiName(): String = NetDeviceApiEnum.SET_RECORD_INFO_BY_CHANNEL.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetRecordInfoByChannelRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // If the channel's configuration cannot be read, the default response is returned and
        // nothing is written.
        val recordInfo = DeviceConfigApi.instance.getChannelRecordConfig2(requestParam.loginHandleLong, requestParam.channel)
            .takeIf { it.success }?.data ?: return BaseResponseDTO()

        recordInfo.apply {
            bIsUsestuTimeSectionEx = true
            // Enables the extended section table and tags the config with the requested channel,
            // which is also passed to the set call.
            nChannelID = requestParam.channel
        }

        // The index of each request list picks the same index in pstuTimeSectionEx. A null slot
        // means that entry is skipped, and entries beyond the request's lists stay as read.
        requestParam.timeSection.forEachIndexed { index, timeSections ->
            recordInfo.pstuTimeSectionEx[index]?.let { currentSections ->
                val existing = filterRecordMasks(currentSections.toList(), requestParam.recordType)
                val incoming = toCfgSections(timeSections, requestParam.recordType)
                // Kept sections come first, then new ones. Anything past 24 in total is left out,
                // since the day holds 24 section slots.
                val combined = (existing.toTypedArray() + incoming.toTypedArray()).take(24).toTypedArray()
                // Pad the day up to 24 section slots
                val padding = createEmptySections(24 - combined.size)
                // Each updated entry ends with exactly 24 sections, because combined never exceeds
                // 24 and padding supplies the rest.
                recordInfo.pstuTimeSectionEx[index] = combined + padding
            }
        }

        // The response succeeds only when setChannelRecordConfig returns true. Otherwise the
        // default response is returned.
        return DeviceConfigApi.instance.setChannelRecordConfig(
            requestParam.loginHandleLong,
            recordInfo,
            requestParam.channel
        ).takeIf { it }?.let { BaseResponseDTO(true, BaseResponseDataDTO()) } ?: BaseResponseDTO()
    }
}
