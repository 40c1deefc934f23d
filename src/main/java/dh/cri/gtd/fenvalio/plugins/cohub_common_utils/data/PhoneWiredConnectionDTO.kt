/*
 * Wired link state, whether it is USB, its addresses, and a list of Short prefixes that starts
 * empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class PhoneWiredConnectionDTO {
    var connected: Boolean = false
    var isUSB: Boolean = false
    var ip: String = ""
    var subnetMask: String = ""
    var gateway: String = ""

    val prefixArray: ArrayList<Short> = arrayListOf()
}
