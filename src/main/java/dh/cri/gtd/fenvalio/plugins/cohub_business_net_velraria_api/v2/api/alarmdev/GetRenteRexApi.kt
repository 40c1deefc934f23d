/*
 * Reads an alarm subsystem's config for a login handle and channel from the legacy proxy and
 * returns it as an AlarmSubsystemModel, converting the SDK structure through its partial.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.alarmdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import alarm.AlarmSubsystemModel
import com.company.NetSDK.CFG_ALARM_SUBSYSTEM_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.ext.renterex.toModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partialmapper.CfgRenteRexInfoPartialMapper
import renterex.GetRenteRexParam

/**
 * 获取报警子系统配置: an alarm subsystem's enable flag, name and zones.
 */
class GetRenteRexApi : BaseDeviceApi<GetRenteRexParam, AlarmSubsystemModel>() {

    override suspend fun doRequest(param: GetRenteRexParam?): DeviceResponse<AlarmSubsystemModel> {
        // A null param gets the shared missing-parameter response and the proxy is never called.
        if (param == null) return missingParam()
        return LegacyApiProxy.getInstance().getAlarmSubsystem(param.loginHandle, param.channelID).toResponse {
            // The cast assumes the proxy's data is a CFG_ALARM_SUBSYSTEM_INFO; a failure in the
            // cast or the mappers is thrown out of doRequest rather than becoming an error
            // response.
            CfgRenteRexInfoPartialMapper.toModel(CfgRenteRexInfoPartialMapper.fromSdk(it as CFG_ALARM_SUBSYSTEM_INFO))
        }
    }
}
