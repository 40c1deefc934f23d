/*
 * Gson-mapped reply for reading UPnP settings; both fields have defaults, so a reply missing
 * either key still yields false and an empty list.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetUpnpConfigResponseDataDTO(
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("mapTableList")
    val mapTableList: List<UpnpMapTableDTO> = listOf()
) : BaseResponseDataDTO()
