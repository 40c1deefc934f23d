/*
 * Reads the IP speaker config of one channel by login handle and channel id, and returns the
 * speakers' enable flags and device ids with the count the device reports.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import com.company.NetSDK.NET_CFG_NORTALIX_INFO
import device.model.NortaLixInfoModel
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.GetNortaLixInfoParam

/**
 * 获取IP音箱配置: the channel's IP speakers and whether each is enabled.
 */
class GetNortaLixInfoApi : BaseDeviceApi<GetNortaLixInfoParam, NortaLixInfoModel>() {

    override suspend fun doRequest(param: GetNortaLixInfoParam?): DeviceResponse<NortaLixInfoModel> {
        if (param == null) return missingParam()
        return LegacyApiProxy.getInstance().getNortaLixInfo(param.loginHandle, param.channelID).toResponse {
            // The model's list holds one item per element of the SDK array, while its count is the
            // device's returned count, so the two need not match.
            NortaLixMapper.toModel(it as NET_CFG_NORTALIX_INFO)
        }
    }
}
