/*
 * Flags for a password-free Wi-Fi support check; both default to false.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class CheckWifiSpportNoPasswordDTO {
    var isUnknown : Boolean = false
    var isSupport : Boolean = false
}
