/*
 * Converts the output partial of the alarm-light linkage capability query into
 * AlarmLightLinkageCapsModel, but the partial argument is never read, so the result holds only the
 * model's constructor defaults.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.getalarmlightlinkagecaps

import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.FrameworkError
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial.NetOutEventLinkPartial
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.NetOutEventLinkPartialMapper
import app.device.model.AlarmLightLinkageCapsModel

/**
 * NetOutEventLinkPartial → AlarmLightLinkageCapsModel
 */
fun NetOutEventLinkPartialMapper.toModel(partial: NetOutEventLinkPartial): AlarmLightLinkageCapsModel {
    return try {
        // No partial fields are mapped - use defaults
        AlarmLightLinkageCapsModel()
    } catch (e: Exception) {
        // Any exception from building the default model is rewrapped with stage toModel, both type
        // names and the original exception as cause.
        throw FrameworkError.DataConversionError(
            stage = "toModel",
            sourceType = "NetOutEventLinkPartial",
            targetType = "AlarmLightLinkageCapsModel",
            cause = e
        )
    }
}
