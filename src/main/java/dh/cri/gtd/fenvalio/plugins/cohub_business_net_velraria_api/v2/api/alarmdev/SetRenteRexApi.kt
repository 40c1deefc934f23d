/*
 * Writes an alarm subsystem's config by handing the whole param to the legacy proxy, and answers
 * with Unit on success.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.alarmdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import renterex.SetRenteRexParam

/**
 * 设置报警子系统配置: the model is written over the subsystem's current config.
 */
class SetRenteRexApi : BaseDeviceApi<SetRenteRexParam, Unit>() {

    override suspend fun doRequest(param: SetRenteRexParam?): DeviceResponse<Unit> {
        if (param == null) return missingParam()
        // toResponse still needs non-null data from the proxy to report success, even though only
        // Unit is returned.
        return LegacyApiProxy.getInstance().setAlarmSubsystem(param).toResponse { Unit }
    }
}
