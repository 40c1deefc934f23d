/*
 * Copies a single time section between CFG_TIME_SECTION and CfgTimeSectionPartial: a record mask
 * plus the begin and end hour, minute and second. CfgTimeSchedulePartialMapper calls it once per
 * cell of a schedule grid, so its work and its failures grow with the grid. No field is
 * range-checked or normalised, and begin is not compared with end.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper

import com.company.NetSDK.CFG_TIME_SECTION

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTimeSectionPartial

/**
 *  Partial Mapper
 *  ---------------------------------------------
 *  从 NetSDK SDK 结构体转换为对应的 Partial 类型。
 */
object CfgTimeSectionPartialMapper {

    /**
     *  从 NetSDK 数据转换为 Partial 类型
     *  @param sdkData NetSDK 原始数据
     *  @return 转换后的 Partial 类型
     */
    @Throws(FrameworkError.DataConversionError::class)
    fun fromSdk(sdkData: CFG_TIME_SECTION): CfgTimeSectionPartial {
        return try {
            // dwRecordMask is carried as a whole value, and its bits are not read or split here.
            CfgTimeSectionPartial(
                dwRecordMask = sdkData.dwRecordMask,
                nBeginHour = sdkData.nBeginHour,
                nBeginMin = sdkData.nBeginMin,
                nBeginSec = sdkData.nBeginSec,
                nEndHour = sdkData.nEndHour,
                nEndMin = sdkData.nEndMin,
                nEndSec = sdkData.nEndSec,
            )
        } catch (e: Exception) {
            throw FrameworkError.DataConversionError(
                sourceType = "CFG_TIME_SECTION",
                targetType = "CfgTimeSectionPartial",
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
    fun toSdk(partial: CfgTimeSectionPartial): CFG_TIME_SECTION {
        return try {
            // All seven fields are written, so the result depends only on the partial plus the
            // constructor's defaults for any other fields.
            val data = CFG_TIME_SECTION()


            data.dwRecordMask = partial.dwRecordMask
            data.nBeginHour = partial.nBeginHour
            data.nBeginMin = partial.nBeginMin
            data.nBeginSec = partial.nBeginSec
            data.nEndHour = partial.nEndHour
            data.nEndMin = partial.nEndMin
            data.nEndSec = partial.nEndSec

            data
        } catch (e: Exception) {
            // When this is called from a schedule conversion, a failure for one section stops that
            // whole schedule conversion.
            throw FrameworkError.DataConversionError(
                sourceType = "CfgTimeSectionPartial",
                targetType = "CFG_TIME_SECTION",
                stage = "toSdk",
                cause = e,
            )
        }
    }
}
