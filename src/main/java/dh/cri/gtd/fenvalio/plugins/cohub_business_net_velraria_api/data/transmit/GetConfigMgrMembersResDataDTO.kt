/*
 * Response data that adds the "configMembers" string list to the base response fields, empty when
 * built without arguments.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetConfigMgrMembersResDataDTO(
    @SerializedName("configMembers")
    var configMembers: List<String> = emptyList()
)  : BaseResponseDataDTO()
