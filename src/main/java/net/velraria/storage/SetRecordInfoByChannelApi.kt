/*
 * Rewrites one record type's schedule in each day of a single channel's record configuration and
 * writes it back for that channel. handleRequest fetches the channel's configuration and rebuilds
 * each requested day from two parts: the old sections' bits outside recordType, and the request's
 * sections tagged with recordType. Each day is then padded to 24 slots. setRecordForChannel runs
 * once, after the loop, so a parse error leaves the channel unwritten.
 */
package net.velraria.storage

import com.company.NetSDK.CFG_TIME_SECTION
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.SetRecordInfoByChannelRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.storage.TimeSection
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

//设置完整录像计划 通道

object SetRecordInfoByChannelApi :
    BaseNetDeviceApi<SetRecordInfoByChannelRequestParamDTO, BaseResponseDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_RECORD_INFO_BY_CHANNEL.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: SetRecordInfoByChannelRequestParamDTO): BaseResponseDTO<BaseResponseDataDTO> {
        // The channel chosen here is the same one written to nChannelID and passed to
        // setRecordForChannel, so the read and the write address one channel.
        val recordInfoRes = NetSdkApiModule.getChannelRecordConfig(requestParam.loginHandleLong, requestParam.channel)
        if (!recordInfoRes.success)
        return BaseResponseDTO()

        val recordInfo = recordInfoRes.data ?: return BaseResponseDTO()
        // With this flag set, the day arrays rebuilt in pstuTimeSectionEx are the ones carried in
        // the configuration that is written back.
        recordInfo.bIsUsestuTimeSectionEx = true
        recordInfo.nChannelID = requestParam.channel;

        // The counter moves on for skipped days too, so requested day n always lands on array n of
        // pstuTimeSectionEx.
        var index = 0
        for (timeSections in requestParam.timeSection) {
            val originTimeSections = recordInfo.pstuTimeSectionEx[index]
            // If the channel has no array for this day, the request's sections for that day are
            // discarded and the day is not changed.
            if (originTimeSections == null) {
                index++
                continue
            }
            //移除这一天的完整计划
            val needRemovedSections = expandSectionsByMask(
                originTimeSections.asList(),
                requestParam.recordType
            )

            //处理传入参数
            val needAddedSections = convertSections(timeSections, requestParam.recordType)

            // Each day is rebuilt as kept sections, then new sections, then zero sections padding
            // it to 24. For example, 5 kept and 2 new give 17 padding sections. Anything past 24
            // in total is left out, since the day holds 24 section slots.
            val combined = (needRemovedSections.toTypedArray() + needAddedSections.toTypedArray()).take(24).toTypedArray()
            // Example: 10 kept and 6 new sections make 16 entries, and createEmptySections adds 8
            // zero sections to fill the 24 slots.
            recordInfo.pstuTimeSectionEx[index] = combined + createEmptySections(24 - combined.size)
            index++
        }

        // A false from the SDK write returns the no-argument response, and only a true write
        // yields the success response.
        if (!NetSdkApiModule.setRecordForChannel(
                requestParam.loginHandleLong,
                recordInfo,
                requestParam.channel
            )
        ) {
            return BaseResponseDTO()
        }

        return BaseResponseDTO(true, BaseResponseDataDTO())
    }

    /**
     * Builds the zero-filled padding slots. expandSectionsByMask skips these as empty, so padding
     * never survives into a later rebuild.
     */
    private fun createEmptySections(length: Int): MutableList<CFG_TIME_SECTION> {
        return List(length) {
            CFG_TIME_SECTION().apply {
                dwRecordMask = 0
                nBeginHour = 0
                nBeginMin = 0
                nBeginSec = 0
                nEndHour = 0
                nEndMin = 0
                nEndSec = 0
            }
        }.toMutableList()
    }

    // 拆解 TimeSection 数组为 CFG_TIME_SECTION 列表
    private fun convertSections(
        sections: List<TimeSection>,
        dwRecordMask: Int
    ): MutableList<CFG_TIME_SECTION> {
        val cfgSections = mutableListOf<CFG_TIME_SECTION>()
        for (section in sections) {
            cfgSections.add(parseTimeSection(section.beginTime, section.endTime, dwRecordMask))
        }
        return cfgSections
    }

    // 按掩码扩展
    private fun expandSectionsByMask(
        sections: List<CFG_TIME_SECTION>,
        curRecordMask: Int
    ): MutableList<CFG_TIME_SECTION> {
        // For each valid old section, one copy with the same times is added for every bit 0 to 6
        // that the old mask has and curRecordMask lacks. Example: mask 6 with curRecordMask 2
        // yields a single copy of mask 4. Bits at 7 and above are not carried over.
        val needRemoveSections = mutableListOf<CFG_TIME_SECTION>()

        for (section in sections) {
            // 跳过无效 section
            if (section.dwRecordMask == 0 || (section.nBeginHour == 0 &&
                        section.nBeginMin == 0 && section.nBeginSec == 0 &&
                        section.nEndHour == 0 && section.nEndMin == 0 &&
                        section.nEndSec == 0)
            ) {
                // A mask of 0, or begin and end times that are all zero, marks an unused slot, and
                // such a slot is skipped.
                continue
            }

            // 遍历每个 bit，扩展不同的掩码
            for (i in 0..6) {
                val bit = 1 shl i
                if ((section.dwRecordMask and bit) != 0 && (curRecordMask and bit) == 0) {
                    needRemoveSections.add(CFG_TIME_SECTION().apply {
                        dwRecordMask = bit
                        nBeginHour = section.nBeginHour
                        nBeginMin = section.nBeginMin
                        nBeginSec = section.nBeginSec
                        nEndHour = section.nEndHour
                        nEndMin = section.nEndMin
                        nEndSec = section.nEndSec
                    })
                }
            }
        }

        return needRemoveSections
    }


    /**
     * Skips the first character, then takes HHMMSS from the next six characters, so remaining
     * characters 235959 give 23, 59, 59. An empty string throws from substring(1) outside the try
     * blocks. Other failures are wrapped in IllegalArgumentException carrying the whole input.
     */
    private fun parseTimeSection(
        startTime: String,
        endTime: String,
        dwRecordMask: Int
    ): CFG_TIME_SECTION {
        // 提取时间部分（去掉首字符）
        val startTimeStr = startTime.substring(1)
        val endTimeStr = endTime.substring(1)

        val (beginHour, beginMin, beginSec) = try {
            parseTimeParts(startTimeStr)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid start time format: $startTime", e)
        }

        val (endHour, endMin, endSec) = try {
            parseTimeParts(endTimeStr)
        } catch (e: Throwable) {
            throw IllegalArgumentException("Invalid end time format: $endTime", e)
        }

        return CFG_TIME_SECTION().apply {
            this.dwRecordMask = dwRecordMask
            this.nBeginHour = beginHour
            this.nBeginMin = beginMin
            this.nBeginSec = beginSec
            this.nEndHour = endHour
            this.nEndMin = endMin
            this.nEndSec = endSec
        }
    }

    /**
     * Pairs that fail toIntOrNull become 0. Input under six characters makes substring throw, and
     * anything past the sixth character is ignored.
     */
    private fun parseTimeParts(timeStr: String): IntArray {
        val hour = timeStr.substring(0, 2).toIntOrNull() ?: 0
        val min = timeStr.substring(2, 4).toIntOrNull() ?: 0
        val sec = timeStr.substring(4, 6).toIntOrNull() ?: 0
        return intArrayOf(hour, min, sec)
    }
}
