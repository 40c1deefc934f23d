/*
 * Builds the input partial for the alarm-light linkage capability query from a request model, but
 * reads none of the model's fields and returns a newly constructed partial with its default
 * values.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getalarmlightlinkagecaps

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetInEventLinkPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetInEventLinkPartialMapper
import request.AlarmLightLinkageCapsRequest as AlarmLightLinkageParam

/**
 * GetAlarmLightLinkageCapsParam → NetInEventLinkPartial
 */
fun NetInEventLinkPartialMapper.fromModel(model: AlarmLightLinkageParam): NetInEventLinkPartial {
    try {
        // No fields are taken from the model; all partial fields keep their defaults
        return NetInEventLinkPartial()
    } catch (e: Exception) {
        // The try block covers only the no-argument constructor, so any exception here comes from
        // the partial's own default setup; it is rethrown with stage fromModel and the original
        // kept as cause.
        throw FrameworkError.DataConversionError(
            stage = "fromModel",
            sourceType = "GetAlarmLightLinkageCapsParam",
            targetType = "NetInEventLinkPartial",
            cause = e
        )
    }
}
