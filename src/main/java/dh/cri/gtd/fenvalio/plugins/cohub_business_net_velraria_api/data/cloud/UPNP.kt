/*
 * Wraps a single JSON flag under the capitalised key "Support", false by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

 class UPNP(
    @SerializedName("Support")
    var support: Boolean = false
)
