/*
 * Gson wrapper nesting a Caps object under "caps", defaulting to Caps().
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

class Params(
    @SerializedName("caps")
    val caps: Caps = Caps()
)
