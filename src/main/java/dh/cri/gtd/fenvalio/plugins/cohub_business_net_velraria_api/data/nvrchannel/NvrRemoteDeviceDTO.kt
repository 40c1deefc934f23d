/*
 * Gson-mapped connection settings and identity of one remote device; the JSON key
 * "isSupportAdvance" binds to supportAdvance, and unset fields keep defaults such as port 37777
 * and httpPort 80.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

class NvrRemoteDeviceDTO {
    var enable: Boolean = false
    @SerializedName("isSupportAdvance")
    var supportAdvance = false
    var address: String = ""
    var port: Int = 37777
    var httpPort: Int = 80
    var username: String = ""
    var password: String = ""
    var deviceName = ""
    var deviceType = ""
    var deviceDetailType = ""
    var deviceSn = ""
    var deviceSoftwareVersion = ""
}
