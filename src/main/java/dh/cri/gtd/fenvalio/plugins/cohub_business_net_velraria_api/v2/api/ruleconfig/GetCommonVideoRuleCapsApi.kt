/*
 * Fetches common video rule capabilities for a request through the legacy proxy. It converts the
 * raw CFG_CAP_ANALYSE_INFO result to a partial and then to the model. Early returns handle a null
 * request (-1) and a failed or empty proxy result before mapping runs.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import app.alarm.model.CommonVideoRuleCaps
import request.CommonVideoRuleCapsRequest
import app.netsdk.legacy.LegacyApiProxy
import com.company.NetSDK.CFG_CAP_ANALYSE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.GetCommonVideoRuleCapsMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 获取通用视频规则能力
 */
class GetCommonVideoRuleCapsApi : BaseDeviceApi<CommonVideoRuleCapsRequest, CommonVideoRuleCaps>() {

    override suspend fun doRequest(param: CommonVideoRuleCapsRequest?): DeviceResponse<CommonVideoRuleCaps> {
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val proxyResult = LegacyApiProxy.getInstance().getCommonVideoRuleCaps(param)
        // A false success flag and null data both count as failure, so the mapper never sees null.
        if (!proxyResult.success || proxyResult.data == null) {
            return DeviceResponse(
                errorCode = proxyResult.errorCode,
                errorMsg = proxyResult.errorMsg
            )
        }

        // If data is not CFG_CAP_ANALYSE_INFO, the cast throws instead of producing an error
        // response; toPartial runs first because toModel takes its output.
        val data = GetCommonVideoRuleCapsMapper.toModel(
            GetCommonVideoRuleCapsMapper.toPartial(proxyResult.data as CFG_CAP_ANALYSE_INFO)
        )

        // apiCallTime is taken from the proxy result.
        return DeviceResponse(
            success = true,
            data = data,
            apiCallTime = proxyResult.apiCallTime
        )
    }
}
