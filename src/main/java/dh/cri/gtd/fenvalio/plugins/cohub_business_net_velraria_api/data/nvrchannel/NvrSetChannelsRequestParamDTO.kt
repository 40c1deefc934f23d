/*
 * Request body that adds channel counts and a channel list to the session fields inherited from
 * BaseInSessionRequestParamDTO; channelList starts empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class NvrSetChannelsRequestParamDTO: BaseInSessionRequestParamDTO() {
    var allChannelCount: Int = 0
    var maxNVRChannelCount: Int = 0
    var channelList: List<NvrChannelDTO> = mutableListOf()
}
