/*
 * Lists audio linkage remote file info for a request through the legacy proxy. The raw
 * SDK_OUT_LIST_REMOTE_FILE result goes to the model in a single mapper step, with no partial
 * stage. The nested if-else gives exactly one DeviceResponse: success with data and apiCallTime,
 * the proxy's error, or -1 for a missing request.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.ruleconfig

import app.alarm.model.AudioLinkageRemoteFileInfo
import request.AudioLinkageRemoteFileInfoRequest
import app.netsdk.legacy.LegacyApiProxy
import com.company.NetSDK.SDK_OUT_LIST_REMOTE_FILE
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.GetAudioLinkageRemoteFileInfoMapper
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse

/**
 * 获取音频联动远程文件信息。
 */
class GetAudioLinkageRemoteFileInfoApi : BaseDeviceApi<AudioLinkageRemoteFileInfoRequest, AudioLinkageRemoteFileInfo>() {

    override suspend fun doRequest(param: AudioLinkageRemoteFileInfoRequest?): DeviceResponse<AudioLinkageRemoteFileInfo> {
        return if (param != null) {
            val res = LegacyApiProxy.getInstance().getAudioLinkageRemoteFileInfo(param)
            // Both conditions must hold; a successful call with null data falls through to the
            // error branch.
            if (res.success && res.data != null) {
                // The cast throws ClassCastException rather than returning an error response if
                // the proxy supplies a different data type.
                val data = GetAudioLinkageRemoteFileInfoMapper.fromOutSdk2Model(res.data as SDK_OUT_LIST_REMOTE_FILE)
                DeviceResponse(
                    success = true,
                    data = data,
                    apiCallTime = res.apiCallTime
                )
            } else {
                DeviceResponse(
                    errorCode = res.errorCode,
                    errorMsg = res.errorMsg
                )
            }
        } else {
            // The proxy is not called when the request is null.
            DeviceResponse(
                errorCode = -1,
                errorMsg = "Parameter is required"
            )
        }
    }
}
