/*
 * Holds a SIP server's address, port, credentials, enable and register flags, and its
 * StuChannelInfo list, each bound to a JSON key through SerializedName.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

/**
 * stuChannelInfos has no default value, so every direct construction must pass the list
 * explicitly.
 */
data class StuSipServerInfo(

    @SerializedName("deviceId")
    var deviceId: String = "",

    @SerializedName("domain")
    var domain: String = "",

    @SerializedName("enable")
    var enable: Boolean = false,

    @SerializedName("password")
    var password: String = "",

    @SerializedName("registerStatus")
    var registerStatus: Boolean = false,

    @SerializedName("sipSvrId")
    var sipSvrId: String = "",

    @SerializedName("sipSvrIp")
    var sipSvrIp: String = "",

    @SerializedName("sipSvrPort")
    var sipSvrPort: Int = 0,

    @SerializedName("stuChannelInfos")
    var stuChannelInfos: MutableList<StuChannelInfo>
)
