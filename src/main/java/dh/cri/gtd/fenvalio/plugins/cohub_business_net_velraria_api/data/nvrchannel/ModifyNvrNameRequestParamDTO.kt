/*
 * Request carrying a channel number and a new title for that channel, built on the in-session base
 * request; the number defaults to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class ModifyNvrNameRequestParamDTO : BaseInSessionRequestParamDTO() {
    var channelNum: Int = 0
    var channelTitle: String = ""
}
