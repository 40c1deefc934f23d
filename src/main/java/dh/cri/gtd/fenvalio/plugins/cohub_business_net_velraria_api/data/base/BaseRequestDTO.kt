/*
 * Base request that carries a session ID, serialized as sessionId, and empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

import com.google.gson.annotations.SerializedName

open class BaseRequestDTO {
    @SerializedName("sessionId")
    var sessionId = ""
}
