/*
 * Wraps one remote device's info under the key remoteDeviceInfo; entries of the bind-channels
 * deviceList have this type.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

data class Device(
    @SerializedName("remoteDeviceInfo")
    val remoteDeviceInfo: RemoteDeviceInfo = RemoteDeviceInfo()
)
