/*
 * Groups mutable Wi-Fi fields that start false or zero; nothing ties the band flags to frequency.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_common_utils.data

class WifiExtraInfoDTO {
    var is24G: Boolean = false
    var is5G: Boolean = false
    var level: Int = 0
    var frequency: Int = 0
    var channel: Int = 0
    var rssi: Int = 0
}
