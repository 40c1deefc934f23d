/*
 * Serializes channelNum under the key "channelNum" beside the inherited loginHandle, and it
 * defaults to 0 when the caller never sets it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class GetChannelTitleRequestParamDTO(
    @SerializedName("channelNum")
    var channelNum: Int = 0
) : BaseInSessionRequestParamDTO()
