/*
 * Holds a message with id, params, result and session; every field has a default, so absent keys
 * keep 0, false or Params().
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

class GetNetWorkCapsDTO(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("params")
    val params: Params = Params(),
    @SerializedName("result")
    val result: Boolean = false,
    @SerializedName("session")
    val session: Int = 0
)
