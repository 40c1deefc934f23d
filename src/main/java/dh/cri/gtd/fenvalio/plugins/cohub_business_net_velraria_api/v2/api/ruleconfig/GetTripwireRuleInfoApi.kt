/*
 * Reads tripwire rule info for a query through the legacy proxy and maps the raw
 * CFG_CROSSLINE_INFO result to a partial and then to TripwireRuleInfoModel. Early returns cover a
 * null query (-1) and a failed or empty proxy result, so mapping only runs on non-null data.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import app.alarm.model.TripwireRuleInfoModel
import request.TripwireRuleQuery
import app.netsdk.legacy.LegacyApiProxy
import com.company.NetSDK.CFG_CROSSLINE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.TripwireRuleInfoMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 获取绊线规则信息。
 */
class GetTripwireRuleInfoApi : BaseDeviceApi<TripwireRuleQuery, TripwireRuleInfoModel>() {
    override suspend fun doRequest(param: TripwireRuleQuery?): DeviceResponse<TripwireRuleInfoModel> {
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val proxyResult = LegacyApiProxy.getInstance().getTripwireRuleInfo(param)
        // Either a false success flag or null data sends back the proxy's own code and message.
        if (!proxyResult.success || proxyResult.data == null) {
            return DeviceResponse(
                errorCode = proxyResult.errorCode,
                errorMsg = proxyResult.errorMsg
            )
        }

        // If data is not CFG_CROSSLINE_INFO, the cast throws rather than returning an error;
        // toModel consumes what toPartial returns.
        val data = TripwireRuleInfoMapper.toModel(
            TripwireRuleInfoMapper.toPartial(proxyResult.data as CFG_CROSSLINE_INFO)
        )

        // apiCallTime comes from the proxy, not from this method.
        return DeviceResponse(
            success = true,
            data = data,
            apiCallTime = proxyResult.apiCallTime
        )
    }
}
