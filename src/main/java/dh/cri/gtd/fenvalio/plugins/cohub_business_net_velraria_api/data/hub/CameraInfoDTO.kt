/*
 * Carries one camera record decoded by Gson, each property bound to the JSON key of the same name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Every parameter has a default, so a key missing from the JSON leaves 0 or an empty string in
 * place.
 */
data class CameraInfoDTO(
    @SerializedName("nUniqueChannel")
    var nUniqueChannel: Int = 0,
    @SerializedName("szSN")
    var szSN: String = "",
    @SerializedName("szAddress")
    var szAddress: String = "",
    @SerializedName("nPort")
    var nPort: Int = 0
) : BaseResponseDataDTO()
