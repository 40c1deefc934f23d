/*
 * Describes a device's network capabilities as parsed from JSON: feature flags, network module and
 * Wi-Fi lists, and nested P2P and UPNP objects.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can build this with no arguments; any key absent from the
 * JSON keeps 0, false or an empty list.
 */
class Caps(
    @SerializedName("Bond")
    val bond: Int = 0,
    @SerializedName("DDNS")
    var DDNS: Boolean = false,
    @SerializedName("DeviceDiscoveryPrivate")
    val deviceDiscoveryPrivate: Boolean = false,
    @SerializedName("3G")
    val g: Boolean = false,
    @SerializedName("IEEE802_1X")
    val iEEE8021X: Boolean = false,
    @SerializedName("LLDPClient")
    val lLDPClient: Boolean = false,
    @SerializedName("LLDPPoint")
    val lLDPPoint: Boolean = false,
    @SerializedName("NetworkModules")
    val networkModules: List<String> = listOf(),
    @SerializedName("P2P")
    val p2P: P2P = P2P(),
    @SerializedName("SupportHTTPS")
    val supportHTTPS: Boolean = false,
    @SerializedName("SupportedMobilePush")
    val supportedMobilePush: Boolean = false,
    @SerializedName("UPNP")
    val UPNP: UPNP = UPNP(),
    @SerializedName("Wifi")
    val wifi: List<String> = listOf()
)
