/*
 * Holds one neighbour record, pairing a local port description with identity and addressing
 * strings reported for the device on the far end, each mapped by Gson under its SerializedName
 * key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSOppositeDeviceInfo {
    /**
     * Every property defaults to an empty string; Gson builds the object with the no-argument
     * constructor, so a key absent from the JSON keeps that default.
     */
    @SerializedName("localPortDesc")
    var localPortDesc: String = ""

    @SerializedName("remoteChassisID")
    var remoteChassisID: String = ""

    @SerializedName("remoteCustomDeviceType")
    var remoteCustomDeviceType: String = ""

    @SerializedName("remoteDeviceClass")
    var remoteDeviceClass: String = ""

    @SerializedName("remoteDeviceName")
    var remoteDeviceName: String = ""

    @SerializedName("remoteDeviceSubClass")
    var remoteDeviceSubClass: String = ""

    @SerializedName("remoteIPAddr")
    var remoteIPAddr: String = ""

    @SerializedName("remoteMacAddr")
    var remoteMacAddr: String = ""

    @SerializedName("remotePortDesc")
    var remotePortDesc: String = ""

    @SerializedName("remoteSN")
    var remoteSN: String = ""
}
