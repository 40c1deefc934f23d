/*
 * Fetches details of added IP speakers: the param's device ids become the SDK's IoT device info
 * input, and each returned device, with its connection summary, is mapped into a
 * NortaLixDetailModel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import com.company.NetSDK.NET_OUT_GET_IOT_DEVICE_INFO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.GetNortaLixDetailParam
import nortalix.model.NortaLixDetailModel

/**
 * 获取IP音箱详情: the added speakers' information, by their device ids.
 */
class GetNortaLixDetailApi : BaseDeviceApi<GetNortaLixDetailParam, NortaLixDetailModel>() {

    override suspend fun doRequest(param: GetNortaLixDetailParam?): DeviceResponse<NortaLixDetailModel> {
        if (param == null) return missingParam()
        // Both directions go through NortaLixMapper, so a conversion failure on either side is
        // thrown as DataConversionError instead of being returned as an error response.
        return LegacyApiProxy.getInstance().getDeviceInfo(param.loginHandle, NortaLixMapper.toSdk(param)).toResponse {
            NortaLixMapper.toModel(it as NET_OUT_GET_IOT_DEVICE_INFO)
        }
    }
}
