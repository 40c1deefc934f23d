/*
 * Reads which video channels the given IP speakers are bound to: the param's speaker ids go into
 * the SDK in structure, and the out structure comes back as a NortaLixBindChannelInfoModel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import com.company.NetSDK.NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO
import device.model.NortaLixBindChannelInfoModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.GetNortaLixBindChannelInfoParam

/**
 * 获取IP音箱绑定的视频通道.
 */
class GetNortaLixBindChannelInfoApi : BaseDeviceApi<GetNortaLixBindChannelInfoParam, NortaLixBindChannelInfoModel>() {

    override suspend fun doRequest(param: GetNortaLixBindChannelInfoParam?): DeviceResponse<NortaLixBindChannelInfoModel> {
        if (param == null) return missingParam()
        // The in structure is built before the proxy is called, so a DataConversionError from
        // NortaLixMapper leaves doRequest without any device call.
        return LegacyApiProxy.getInstance().getNortaLixBindChannels(param.loginHandle, NortaLixMapper.toSdk(param))
            .toResponse { NortaLixMapper.toModel(it as NET_OUT_NORTALIX_GET_BIND_CHANNELS_INFO) }
    }
}
