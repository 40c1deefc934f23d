/*
 * Writes the IP speaker config of one channel: the param's config model becomes a
 * NET_CFG_NORTALIX_INFO and is sent with the login handle and channel id.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.SetNortaLixInfoParam

/**
 * 设置IP音箱配置.
 */
class SetNortaLixInfoApi : BaseDeviceApi<SetNortaLixInfoParam, Unit>() {

    override suspend fun doRequest(param: SetNortaLixInfoParam?): DeviceResponse<Unit> {
        if (param == null) return missingParam()
        // Only param.config is converted; the SDK array is sized to its item list, and the
        // reported count is copied from the model unchanged.
        return LegacyApiProxy.getInstance().setNortaLixInfo(param.loginHandle, param.channelID, NortaLixMapper.toSdk(param.config))
            .toResponse { Unit }
    }
}
