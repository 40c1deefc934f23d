/*
 * Describes one light capability entry in the night config response: a mode, a numeric value and
 * two support flags.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light

import com.google.gson.annotations.SerializedName

data class LightCap(
    @SerializedName("lightMode")
    var lightMode: String = "",
    @SerializedName("lightValue")
    var lightValue: Int = 0,
    @SerializedName("supportLightLimit")
    var supportLightLimit: Boolean = false,
    @SerializedName("supportClose")
    var supportClose: Boolean = false
)
