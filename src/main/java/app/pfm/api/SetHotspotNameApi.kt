/*
 * Sets the PFM hotspot name on a logged-in device and reports back the requested name, reusing the
 * get-hotspot request and response DTO types.
 */
package app.pfm.api

import android.util.Log
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMHotspotNameRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMHotspotNameResponseParamDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object SetHotspotNameApi : BaseNetDeviceApi<GetPFMHotspotNameRequestParamDTO, GetPFMHotspotNameResponseParamDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.SET_HOTSPOT_NAME.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetPFMHotspotNameRequestParamDTO): BaseResponseDTO<GetPFMHotspotNameResponseParamDataDTO> {
        Log.i(
            "ApiSetPFMHotspotImpl",
            "doRequest: +++, loginHandleLong: ${requestParam.loginHandleLong}, deviceMac:${requestParam.deviceMac}"
        )
        Log.i(
            "ApiSetPFMHotspotImpl",
            "doRequest: +++, deviceType:${requestParam.deviceType}, hotspotName:${requestParam.hotspotName}"
        )
        // Only the login handle and hotspotName reach the SDK; deviceMac and deviceType are logged
        // but not sent.
        return NetSdkApiModule.setPfmHotspotName(
            requestParam.loginHandleLong,
            requestParam.hotspotName
        ).run {
            // The result echoes the requested name rather than a value read back from the device,
            // and it is built even when the call fails, so only success shows whether the name was
            // applied.
            val result = GetPFMHotspotNameResponseParamDataDTO().apply {
                this.hotspotName = requestParam.hotspotName
            }
            BaseResponseDTO(this.success, result)
        }
    }
}
