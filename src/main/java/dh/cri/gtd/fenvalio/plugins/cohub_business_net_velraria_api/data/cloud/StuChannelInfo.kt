/*
 * Holds one channel's alarm level and ID, bound to JSON keys through Gson's SerializedName.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

data class StuChannelInfo(

    @SerializedName("alarmLevel")
    var alarmLevel: Int = 0,

    @SerializedName("channelId")
    var channelId: String = ""
)
