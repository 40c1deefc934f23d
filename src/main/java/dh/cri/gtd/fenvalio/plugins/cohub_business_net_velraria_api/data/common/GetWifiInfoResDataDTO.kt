/*
 * Holds one integer Wi-Fi frequency value from a response, which reads zero when never set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetWifiInfoResDataDTO(
    @SerializedName("wifiFrequency")
    var wifiFrequency: Int = 0,
) : BaseResponseDataDTO()
