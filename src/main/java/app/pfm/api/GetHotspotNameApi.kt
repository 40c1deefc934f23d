/*
 * Reads the PFM hotspot name for a logged-in device through NetSdkApiModule and wraps it as a
 * batch-capable network device API response.
 */
package app.pfm.api

import android.util.Log
import com.google.gson.Gson
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.business.BaseNetDeviceApi
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMHotspotNameRequestParamDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.pfm.GetPFMHotspotNameResponseParamDataDTO
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.enums.NetDeviceApiEnum
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.module.NetSdkApiModule

object GetHotspotNameApi : BaseNetDeviceApi<GetPFMHotspotNameRequestParamDTO, GetPFMHotspotNameResponseParamDataDTO>() {
    override fun getLogTag(): String {
        return NetDeviceApiEnum.GET_HOTSPOT_NAME.apiName
    }

    override fun isBatch(): Boolean {
        return true
    }

    override fun handleRequest(requestParam: GetPFMHotspotNameRequestParamDTO): BaseResponseDTO<GetPFMHotspotNameResponseParamDataDTO> {
        Log.i(
            "ApiGetPFMHotspotImpl",
            "doRequest: +++, ${requestParam.loginHandleLong}, ${requestParam.deviceMac}"
        )
        // Only the login handle reaches the SDK call; deviceMac appears in the log above but is
        // not passed on.
        return NetSdkApiModule.getPfmHotspotName(
            requestParam.loginHandleLong,
        ).run {
            val data = this.data
            // With no data, a default BaseResponseDTO is returned and the SDK's success flag is
            // not copied.
            if(data == null) {
                BaseResponseDTO()
            } else {
                var result = GetPFMHotspotNameResponseParamDataDTO().apply {
                    this.hotspotName = data.hotspotName
                }
                Log.i("ApiGetPFMHotspotImpl","getPFMHotspotName\n${Gson().toJson(result)}")
                // The response carries the SDK call's own success flag, with a fresh DTO holding
                // only hotspotName.
                BaseResponseDTO(
                    this.success,
                    result
                )
            }
        }
    }
}
