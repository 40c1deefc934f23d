/*
 * Asks the device how many IP speakers it supports, using only the login handle, and returns that
 * maximum as a NortaLixCapsModel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.broadcastdev

import app.netsdk.legacy.LegacyApiProxy
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.missingParam
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.api.toResponse
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.BaseDeviceApi
import fenvalio.plugins.cohub_business_net_velraria_api.v2.common.DeviceResponse
import com.company.NetSDK.NET_OUT_NORTALIX_GET_CAPS
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.apimapper.NortaLixMapper
import nortalix.GetNortaLixCapsParam
import nortalix.model.NortaLixCapsModel

/**
 * 获取IP音箱能力: how many IP speakers the device takes.
 */
class GetNortaLixCapsApi : BaseDeviceApi<GetNortaLixCapsParam, NortaLixCapsModel>() {

    override suspend fun doRequest(param: GetNortaLixCapsParam?): DeviceResponse<NortaLixCapsModel> {
        if (param == null) return missingParam()
        return LegacyApiProxy.getInstance().getNortaLixCaps(param.loginHandle).toResponse {
            // The cast to NET_OUT_NORTALIX_GET_CAPS happens outside NortaLixMapper's convert, so a
            // wrong data type surfaces as ClassCastException, while failures inside the mapper
            // come out as DataConversionError.
            NortaLixMapper.toModel(it as NET_OUT_NORTALIX_GET_CAPS)
        }
    }
}
