/*
 * Request body carrying DDNS servers under "ddnsServerList"; the list has no default, so every
 * caller must pass it explicitly.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetDdnsConfigRequestParamDTO(
    @SerializedName("ddnsServerList")
    val ddnsServerList: List<DdnsServerDTO>
) : BaseInSessionRequestParamDTO()
