/*
 * Response data with the current Wi-Fi credentials: SSID and password strings, both empty by
 * default, plus encryptType, which is held as a Boolean flag.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetWifiInfoResponseDataDTO(
    @SerializedName("encryptType")
    var encryptType: Boolean = false,
    @SerializedName("SSID")
    var SSID: String = "",
    @SerializedName("password")
    var password: String = "",
) : BaseResponseDataDTO()
