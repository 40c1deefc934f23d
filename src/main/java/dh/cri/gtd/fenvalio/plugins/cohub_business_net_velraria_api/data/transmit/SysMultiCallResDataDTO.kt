/*
 * Maps a reply with result, session and id fields, keeping params as untyped JSON objects; params
 * is null when absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.transmit

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class SysMultiCallResDataDTO(
    @SerializedName("result")
    val result: Boolean = false,
    @SerializedName("params")
    val params: List<JsonObject>? = null,
    @SerializedName("session")
    val session: Int = 0,
    @SerializedName("id")
    val id: Int = 0
)
