/*
 * Serializes enable under the key "enable" beside the inherited loginHandle, and it defaults to
 * false, so an unset instance asks for the switch to be off.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class SetLLDPEnableRequestParamDTO(
    @SerializedName("enable")
    var enable: Boolean = false
) : BaseInSessionRequestParamDTO()
