/*
 * Request body for writing UPnP settings, using the same keys and element type as
 * GetUpnpConfigResponseDataDTO, so values that were read can be passed straight back.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetUpnpConfigRequestParamDTO(

    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("mapTableList")
    val mapTableList: List<UpnpMapTableDTO> = listOf()
) : BaseInSessionRequestParamDTO()
