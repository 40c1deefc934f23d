/*
 * Describes one hub area that Gson decodes from JSON keys of the same names, including two lists
 * of integers.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.hub

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Both lists default to empty, so a response without zone or publicSubSystem gives an empty list,
 * not null.
 */
data class HubAreaInfoDTO(
    @SerializedName("channel")
    var channel: Int = 0,
    @SerializedName("enable")
    var enable: Boolean = false,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("isPublic")
    var isPublic: Boolean = false,
    @SerializedName("publicSubSystem")
    var publicSubSystem: List<Int> = emptyList(),
    @SerializedName("zone")
    var zone: List<Int> = emptyList()
) : BaseResponseDataDTO()
