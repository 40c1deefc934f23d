/*
 * Request parameters that pair a device channel number with the title to set for it, on top of the
 * in-session base parameters.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.common

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class SetChannelTitleRequestParamDTO : BaseInSessionRequestParamDTO() {
    @SerializedName("deviceChannel")
    var deviceChannel: Int = 0
    @SerializedName("channelTitle")
    var channelTitle: String = ""
}
