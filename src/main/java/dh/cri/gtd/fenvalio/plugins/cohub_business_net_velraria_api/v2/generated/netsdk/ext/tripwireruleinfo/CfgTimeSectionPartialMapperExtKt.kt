/*
 * Converts a time section between TimeSection2 and CfgTimeSectionPartial in both directions, as
 * extensions on CfgTimeSectionPartialMapper. Each direction maps the begin and end hour, minute
 * and second plus the record mask field by field. Any exception is rethrown as
 * FrameworkError.DataConversionError, which labels the model side as TimeSectionModel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.tripwireruleinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.CfgTimeSectionPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgTimeSectionPartialMapper
import app.device.model.TimeSection2

fun CfgTimeSectionPartialMapper.fromModel(
    model: TimeSection2,
    existingPartial: CfgTimeSectionPartial
): CfgTimeSectionPartial {
    return try {
        // copy replaces only these seven fields, and anything else in existingPartial is carried
        // over unchanged.
        existingPartial.copy(
            dwRecordMask = model.recordMask,
            nBeginHour = model.beginHour,
            nBeginMin = model.beginMin,
            nBeginSec = model.beginSec,
            nEndHour = model.endHour,
            nEndMin = model.endMin,
            nEndSec = model.endSec,
        )
    } catch (e: Exception) {
        // 数据转换异常，转换为数据转换错误
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "fromModel",
            sourceType = "TimeSectionModel",
            targetType = "CfgTimeSectionPartial"
        )
    }
}

/**
 * 将CfgTimeSectionPartial转换为辅助模型
 */
fun CfgTimeSectionPartialMapper.toModel(partial: CfgTimeSectionPartial): TimeSection2 {
    return try {
        // A new TimeSection2 is built from the partial's seven fields, passing values as stored
        // with no range check on hours, minutes or seconds.
        TimeSection2(
            beginHour = partial.nBeginHour,
            beginMin = partial.nBeginMin,
            beginSec = partial.nBeginSec,
            endHour = partial.nEndHour,
            endMin = partial.nEndMin,
            endSec = partial.nEndSec,
            recordMask = partial.dwRecordMask,
        )
    } catch (e: Exception) {
        // 数据转换异常，转换为数据转换错误
        throw FrameworkError.DataConversionError(
            cause = e,
            stage = "toModel",
            sourceType = "CfgTimeSectionPartial",
            targetType = "TimeSectionModel"
        )
    }
}
