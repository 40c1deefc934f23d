/*
 * Reply listing all channels; channelList starts as an empty list rather than null before any
 * channels are set.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

import java.util.ArrayList

class NvrGetAllChannelsResponseDataDTO : BaseResponseDataDTO() {
    var channelList: List<NvrChannelDTO> = ArrayList()
}
