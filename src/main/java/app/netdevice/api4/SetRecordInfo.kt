/*
 * Rewrites a device's recording schedule through the network SDK. It reads the current record
 * configuration, then goes through each entry of the request. For each entry, filterRecordMasks
 * keeps the existing sections minus the requested record bits. buildSection and parseTime turn the
 * new ranges into sections. The merged list is stored back padded to a fixed length. The whole
 * configuration is then written in one set call, and that call's boolean decides the response.
 */
package app.netdevice.api4

import com.company.NetSDK.CFG_TIME_SECTION

import api.core.BaseNetDeviceHandler
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetRecordInfoRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import app.netsdk.DeviceConfigApi

object SetRecordInfo : BaseNetDeviceHandler<SetRecordInfoRequestParamDTO, BaseResponseDataDTO>() {

    /**
     * Builds filler sections with a zero mask and zero times. filterRecordMasks discards such
     * sections when the schedule is read again, so they act as unused slots.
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
     * Each requested range becomes one section carrying the whole requested mask, unlike kept
     * sections, which each carry a single bit.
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
            // A section with no record bits or an all-zero time range counts as unused, so it is
            // dropped rather than kept.
            emptyList()
        } else {
            // Example: a section with mask 5 and a requested mask of 1 yields one section with
            // mask 4. With a requested mask of 5 it yields none. Bits above the seventh are never
            // carried over.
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
     * The first character of each time string is skipped before parsing. Any parse failure, such
     * as a string too short for six digits, is rethrown as IllegalArgumentException naming the raw
     * input, which aborts the whole call.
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
     * Reads fixed two-digit fields, so after the skip "083015" gives 8, 30 and 15. A field that is
     * not a number becomes 0 instead of failing. Values are not range-checked, so "99xx00" gives
     * 99, 0, 0.
     */
    private fun parseTime(value: String): IntArray {
        val hour = value.substring(0, 2).toIntOrNull() ?: 0
        val min = value.substring(2, 4).toIntOrNull() ?: 0
        val sec = value.substring(4, 6).toIntOrNull() ?: 0
        return intArrayOf(hour, min, sec)
    }

    override fun getApiName(): String = NetDeviceApiEnum.SET_RECORD_INFO.apiName

    override fun usesBatch(): Boolean = true

    override fun callApi(requestParam: SetRecordInfoRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // A failed read returns the default response without writing anything to the device.
        val recordInfo = DeviceConfigApi.instance.getRecordConfig2(requestParam.loginHandleLong)
            .takeIf { it.success }?.data ?: return BaseResponseDTO()

        recordInfo.apply {
            bIsUsestuTimeSectionEx = true
            // Switches the written config to the extended section table and sets the channel id to
            // -1 before the set call.
            nChannelID = -1
        }

        // A list's position in timeSection selects the matching entry of pstuTimeSectionEx.
        // Entries whose current slot is null are skipped, and entries the request does not reach
        // are written back as read.
        requestParam.timeSection.forEachIndexed { index, timeSections ->
            recordInfo.pstuTimeSectionEx[index]?.let { currentSections ->
                val existing = filterRecordMasks(currentSections.toList(), requestParam.recordType)
                val incoming = toCfgSections(timeSections, requestParam.recordType)
                // Kept sections precede new ones. Anything past 24 in total is left out, since the
                // day holds 24 section slots.
                val combined = (existing.toTypedArray() + incoming.toTypedArray()).take(24).toTypedArray()
                // Pad the day up to 24 section slots
                val padding = createEmptySections(24 - combined.size)
                // Every entry touched here holds exactly 24 sections, because combined is capped
                // at 24 and padding fills the remainder.
                recordInfo.pstuTimeSectionEx[index] = combined + padding
            }
        }

        // Only a true result from the set call yields a success response. False yields the default
        // response.
        return DeviceConfigApi.instance.setRecordConfig(
            requestParam.loginHandleLong,
            recordInfo
        ).takeIf { it }?.let { BaseResponseDTO(true, BaseResponseDataDTO()) } ?: BaseResponseDTO()
    }
}
