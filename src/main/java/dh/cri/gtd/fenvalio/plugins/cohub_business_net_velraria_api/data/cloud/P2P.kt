/*
 * Gson model holding a single flag read from the capitalised "Support" key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

class P2P(
    @SerializedName("Support")
    val support: Boolean = false
)
