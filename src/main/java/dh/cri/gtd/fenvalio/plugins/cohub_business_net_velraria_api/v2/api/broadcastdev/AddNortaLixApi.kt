/*
 * Adds IP speakers to a device: the param becomes the SDK's add-by-summary input, which is sent
 * with the login handle.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.AddNortaLixParam

/**
 * 添加IP音箱: by each speaker's address and account.
 */
class AddNortaLixApi : BaseDeviceApi<AddNortaLixParam, Unit>() {

    override suspend fun doRequest(param: AddNortaLixParam?): DeviceResponse<Unit> {
        if (param == null) return missingParam()
        // NortaLixMapper's add conversion does not run through its convert helper, so a failure
        // there escapes as the original exception; on success the proxy's data is dropped for
        // Unit.
        return LegacyApiProxy.getInstance().addDevices(param.loginHandle, NortaLixMapper.toSdk(param)).toResponse { Unit }
    }
}
