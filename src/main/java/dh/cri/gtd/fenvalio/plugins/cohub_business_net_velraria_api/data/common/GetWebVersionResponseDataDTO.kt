/*
 * Holds the web version string from a response, with the JSON key matching the Kotlin property
 * name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetWebVersionResponseDataDTO(
    @SerializedName("webVersion")
    var webVersion: String = "",
): BaseResponseDataDTO()
