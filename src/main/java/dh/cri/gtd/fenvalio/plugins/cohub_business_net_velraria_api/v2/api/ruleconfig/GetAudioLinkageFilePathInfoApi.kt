/*
 * Reads audio linkage file path info for a query through the legacy proxy. It maps the raw
 * CFG_CAP_SPEAK result to a partial and then to the model, and wraps the model in a
 * DeviceResponse. Each exit is an early return: a null query, a failed or empty proxy result, then
 * success.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import app.alarm.model.AudioLinkageFilePathInfo
import request.AudioLinkageFilePathQuery
import app.netsdk.legacy.LegacyApiProxy
import com.company.NetSDK.CFG_CAP_SPEAK
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.AudioLinkageFilePathInfoMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 获取音频联动文件路径。
 */
class GetAudioLinkageFilePathInfoApi : BaseDeviceApi<AudioLinkageFilePathQuery, AudioLinkageFilePathInfo>() {
    override suspend fun doRequest(param: AudioLinkageFilePathQuery?): DeviceResponse<AudioLinkageFilePathInfo> {
        if (param == null) {
            return DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }

        val proxyResult = LegacyApiProxy.getInstance().getAudioLinkageFilePathInfo(param)
        // A false success flag and null data both count as failure, and the proxy's code and
        // message are passed on unchanged.
        if (!proxyResult.success || proxyResult.data == null) {
            return DeviceResponse(
                errorCode = proxyResult.errorCode,
                errorMsg = proxyResult.errorMsg
            )
        }

        // If data is not CFG_CAP_SPEAK, the cast throws instead of returning an error; toModel
        // takes the output of toPartial, so the inner call runs first.
        val data = AudioLinkageFilePathInfoMapper.toModel(
            AudioLinkageFilePathInfoMapper.toPartial(proxyResult.data as CFG_CAP_SPEAK)
        )

        // apiCallTime is copied from the proxy result, not measured here.
        return DeviceResponse(
            success = true,
            data = data,
            apiCallTime = proxyResult.apiCallTime
        )
    }
}
