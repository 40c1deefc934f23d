/*
 * Converts CFG_TIME_SCHEDULE to and from CfgTimeSchedulePartial. The holiday flag is copied as is,
 * and the two-dimensional stuTimeSection grid is converted cell by cell through
 * CfgTimeSectionPartialMapper. Both directions keep the grid's shape exactly as found, so the row
 * count and each row's length come from the input. A failure in any single section aborts the
 * conversion of the whole schedule.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_TIME_SCHEDULE
import com.company.NetSDK.CFG_TIME_SECTION

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTimeSchedulePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTimeSectionPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgTimeSchedulePartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_TIME_SCHEDULE): CfgTimeSchedulePartial {
        return try {
            // The outer map walks the rows and the inner map walks the sections in each row, and
            // toTypedArray turns each List back into an array. For example, 7 rows of 6 sections
            // give 7 arrays of 6 partials. The inner item shadows the outer one.
            CfgTimeSchedulePartial(
                bEnableHoliday = sdkData.bEnableHoliday,
                stuTimeSection = sdkData.stuTimeSection.map { item ->
                    item.map { item ->
                        CfgTimeSectionPartialMapper.fromSdk(
                            item
                        )
                    }.toTypedArray()
                }.toTypedArray(),
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_TIME_SCHEDULE",
                targetType = "CfgTimeSchedulePartial",
                stage = "fromSdk",
                cause = e,
            )
        }
    }

    /**
     *  将 Partial 类型转换为 NetSDK 数据
     *  @param partial Partial 类型数据
     *  @return NetSDK 原始数据
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun toSdk(partial: CfgTimeSchedulePartial): CFG_TIME_SCHEDULE {
        return try {
            val data = CFG_TIME_SCHEDULE()


            data.bEnableHoliday = partial.bEnableHoliday
            // The grid is rebuilt from the partial's arrays, so its shape follows the partial and
            // not whatever the new struct's constructor allocated.
            data.stuTimeSection = partial.stuTimeSection.map { item ->
                item.map { item -> CfgTimeSectionPartialMapper.toSdk(item) }.toTypedArray()
            }.toTypedArray()

            data
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CfgTimeSchedulePartial",
                targetType = "CFG_TIME_SCHEDULE",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
