/*
 * Response data holding one Int, timeRequiredForWifiMod, defaulting to 0; it is a plain class
 * rather than a data class, so instances compare by identity.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetWifiConfigCapsResponseDataDTO(
    @SerializedName("timeRequiredForWifiMod")
    var timeRequiredForWifiMod: Int = 0,
) : BaseResponseDataDTO()
