/*
 * Serializes allChannelCount under the same key beside the inherited loginHandle; a caller that
 * never sets it sends 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class NvrGetAllChannelsRequestParamDTO(
    @SerializedName("allChannelCount")
    var allChannelCount: Int = 0
) : BaseInSessionRequestParamDTO()
