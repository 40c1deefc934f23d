/*
 * Maps between the NetTime2 date-time model and NetTimePartial in both directions, field by field
 * from year through second. fromModel updates an existing partial through copy, so any other
 * fields of that partial keep their current values. toModel builds a new NetTime2 from the six dw
 * fields only. Both directions wrap failures in DataConversionError and name their stage.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getaudiolinkageremotefileinfo

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetTimePartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetTimePartialMapper
import app.device.model.NetTime2

/**
 * NetTimeModel → NetTimePartial
 */
fun NetTimePartialMapper.fromModel(model: NetTime2, existingPartial: NetTimePartial): NetTimePartial {
    try {
        // Copy keeps whatever existingPartial already holds beyond these six fields, so callers
        // must pass the partial they want updated rather than a blank one if those other fields
        // matter.
        return existingPartial.copy(
                    dwYear = model.year,
                    dwMonth = model.month,
                    dwDay = model.day,
                    dwHour = model.hour,
                    dwMinute = model.minute,
                    dwSecond = model.second
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "fromModel",
            sourceType = "NetTimeModel",
            targetType = "NetTimePartial",
            cause = e
        )
    }
}


/**
 * NetTimePartial → NetTimeModel
 */
fun NetTimePartialMapper.toModel(partial: NetTimePartial): NetTime2 {
    try {
        // The six values are passed across one to one, and this function applies no validation,
        // offset or range check to month, day, hour, minute or second.
        return NetTime2(
                    year = partial.dwYear,
                    month = partial.dwMonth,
                    day = partial.dwDay,
                    hour = partial.dwHour,
                    minute = partial.dwMinute,
                    second = partial.dwSecond
        )
    } catch (e: Exception) {
        throw FrameworkError.DataConversionError(
            stage = "toModel",
            sourceType = "NetTimePartial",
            targetType = "NetTimeModel",
            cause = e
        )
    }
}
