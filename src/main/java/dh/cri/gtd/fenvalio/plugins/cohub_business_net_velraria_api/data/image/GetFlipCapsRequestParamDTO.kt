/*
 * Serializes the channel under the key "channel" beside the inherited loginHandle, and it defaults
 * to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetFlipCapsRequestParamDTO(
    @SerializedName("channel")
    var channel: Int = 0
) : BaseInSessionRequestParamDTO()
