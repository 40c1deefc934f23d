/*
 * Pairs a device channel number with a unique channel number; both map to fixed JSON keys and
 * default to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

data class Camera(
    @SerializedName("deviceChannel")
    val deviceChannel: Int = 0,
    @SerializedName("uniqueChannel")
    val uniqueChannel: Int = 0
)
