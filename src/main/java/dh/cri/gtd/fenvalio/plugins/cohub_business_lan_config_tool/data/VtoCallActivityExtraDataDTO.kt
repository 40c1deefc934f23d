/*
 * Gson bean holding a device's Long login handle, MAC, type and name; keys missing from the JSON
 * keep the defaults.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_lan_config_tool.data

import com.google.gson.annotations.SerializedName

class VtoCallActivityExtraDataDTO {
    @SerializedName("loginHandle")
    var loginHandle: Long = 0

    @SerializedName("deviceMac")
    var deviceMac: String = ""

    @SerializedName("deviceType")
    var deviceType: String = ""

    @SerializedName("deviceName")
    var deviceName: String = ""
}
