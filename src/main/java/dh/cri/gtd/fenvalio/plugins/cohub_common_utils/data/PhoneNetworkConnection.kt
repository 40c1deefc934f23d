/*
 * Groups per-interface details for the ethernet, RNDIS and WLAN cards.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class PhoneNetworkConnection {

    val ethInfo = NetworkCardInfo()
    val rndisInfo = NetworkCardInfo()
    val wlanInfo = NetworkCardInfo()

    /**
     * connected stays null until set, and the address strings default to empty.
     */
    class NetworkCardInfo(
        var connected: Boolean? = null,
        var ip: String = "",
        var subnetMask: String = "",
        var ipv6: String = ""
    )

}
