/*
 * One accessory, given by serial number and short address; Gson maps each field from the JSON key
 * of the same name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class AccessoryInfoDTO(
    @SerializedName("szSN")
    var szSN: String = "",
    @SerializedName("nShortAddr")
    var nShortAddr: Int = 0,
) : BaseResponseDataDTO()
