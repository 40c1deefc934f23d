/*
 * Fetches alarm light linkage capabilities through the legacy proxy and maps the raw
 * NET_OUT_EVENT_LINK result in two steps, first to a partial and then to the model. The partial is
 * kept so that its szLinkName lists can set the supported flag, which overrides the value the
 * mapper put in the model. A null request and a failed or empty proxy call each become an error
 * response.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import app.alarm.model.AlarmLightLinkageCaps
import request.AlarmLightLinkageCapsRequest
import app.netsdk.legacy.LegacyApiProxy
import com.company.NetSDK.NET_OUT_EVENT_LINK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.GetAlarmLightLinkageCapsMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 获取告警灯联动能力
 */
class GetAlarmLightLinkageCapsApi : BaseDeviceApi<AlarmLightLinkageCapsRequest, AlarmLightLinkageCaps>() {
    
    override suspend fun doRequest(param: AlarmLightLinkageCapsRequest?): DeviceResponse<AlarmLightLinkageCaps> {
        return if (param != null) {
            val res = LegacyApiProxy.getInstance().getAlarmLightLinkageCaps(param)
            if (res.success && res.data != null) {
                // The cast assumes the proxy puts a NET_OUT_EVENT_LINK in data for this call; any
                // other type throws ClassCastException instead of giving an error response.
                val outSdk = res.data as NET_OUT_EVENT_LINK
                // The partial is held in its own variable because the check below reads szLinkName
                // from it, not from the mapped model.
                val partial = GetAlarmLightLinkageCapsMapper.fromOutSdk2Partial(outSdk)
                val model = GetAlarmLightLinkageCapsMapper.fromOutPartial2Model(partial)

                // 任一联动名称列表中包含 28 即视为支持
                val hasWhiteLightAlarm = partial.szLinkName.any { subTypes ->
                    subTypes.contains(28)
                }

                // copy replaces only supported (the white light linkage). An empty szLinkName gives false.
                DeviceResponse(
                    success = true,
                    data = model.copy(supported = hasWhiteLightAlarm),
                    apiCallTime = res.apiCallTime
                )
            } else {
                // Reached when success is false or data is null, so a call that succeeds with no
                // data still returns the proxy's error code and message.
                DeviceResponse(
                    errorCode = res.errorCode,
                    errorMsg = res.errorMsg
                )
            }
        } else {
            // The proxy is never called for a null request, and -1 is the code for that case.
            DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }
    }
}
