/*
 * Serializes the channel under the key "channel" next to the inherited loginHandle, and it
 * defaults to 0 when it is left unset.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class SubscribeSnapPicRequestParamDTO(
    @SerializedName("channel")
    var channel: Int = 0
) : BaseInSessionRequestParamDTO()
