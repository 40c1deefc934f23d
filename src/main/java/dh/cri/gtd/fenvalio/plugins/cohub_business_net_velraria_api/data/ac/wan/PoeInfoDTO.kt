/*
 * Holds the username, password and server name in a WAN entry's poeInfo group, each an empty
 * string by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ac.wan

import com.google.gson.annotations.SerializedName

data class PoeInfoDTO(
    @SerializedName("password")
    var password: String = "",
    @SerializedName("poeServerName")
    var poeServerName: String = "",
    @SerializedName("username")
    var username: String = "",
)
