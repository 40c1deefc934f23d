/*
 * Updates one IP speaker's name and connection details, found by its device id, by packing them
 * into the SDK's set-device-info input.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.SetNortaLixDetailParam

/**
 * 设置IP音箱详情: its name and address.
 */
class SetNortaLixDetailApi : BaseDeviceApi<SetNortaLixDetailParam, Unit>() {

    override suspend fun doRequest(param: SetNortaLixDetailParam?): DeviceResponse<Unit> {
        if (param == null) return missingParam()
        // The mapper always sets the extended URL info flag, so address, port, protocol and
        // account are sent together with the name.
        return LegacyApiProxy.getInstance().setDeviceInfo(param.loginHandle, NortaLixMapper.toSdk(param)).toResponse { Unit }
    }
}
