/*
 * Immutable Gson model of a remote device with its connection details, serial and camera list,
 * where each JSON key equals its field name and every field has a default, so it builds with no
 * arguments.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

data class RemoteDeviceInfo(
    @SerializedName("address")
    val address: String = "",
    @SerializedName("cameras")
    val cameras: List<Camera> = listOf(),
    @SerializedName("deviceSn")
    val deviceSn: String = "",
    @SerializedName("password")
    val password: String = "",
    @SerializedName("port")
    val port: Int = 0,
    @SerializedName("username")
    val username: String = "",
    @SerializedName("videoChannelCount")
    val videoChannelCount: Int = 0
)
