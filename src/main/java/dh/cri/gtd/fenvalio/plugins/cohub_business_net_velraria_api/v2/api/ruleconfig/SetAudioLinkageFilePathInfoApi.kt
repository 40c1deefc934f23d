/*
 * Sends an audio linkage file path param to the device through the legacy proxy. The result is
 * Unit on success and the proxy's error otherwise; a null param returns -1 without calling the
 * proxy.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import request.AudioLinkageFilePathParam
import app.netsdk.legacy.LegacyApiProxy
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 设置音频联动文件路径。
 */
class SetAudioLinkageFilePathInfoApi : BaseDeviceApi<AudioLinkageFilePathParam, Unit>() {
    override suspend fun doRequest(param: AudioLinkageFilePathParam?): DeviceResponse<Unit> {
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val proxyResult = LegacyApiProxy.getInstance().setAudioLinkageFilePathInfo(param)
        // Only the success flag is checked; the proxy's data is never read, because the response
        // carries Unit.
        if (!proxyResult.success) {
            return DeviceResponse(
                errorCode = proxyResult.errorCode,
                errorMsg = proxyResult.errorMsg
            )
        }

        // apiCallTime is passed through from the proxy result.
        return DeviceResponse(
            success = true,
            data = Unit,
            apiCallTime = proxyResult.apiCallTime
        )
    }
}
