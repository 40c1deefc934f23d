/*
 * Carries the list of channel title strings from a response, starting as an empty list until
 * filled.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetChannelTitleResponseDataDTO(
    @SerializedName("channelTitles")
    var channelTitles: List<String> = emptyList(),
) : BaseResponseDataDTO()
