/*
 * Gson-mapped record for a device application: ids, a url with login credentials, a payload type,
 * and a nested credential block.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.tsl

import com.google.gson.annotations.SerializedName

data class TslApplyDeviceDTO(
    @SerializedName("cert")
    var cert: TslApplyDeviceCertDTO = TslApplyDeviceCertDTO(),
    @SerializedName("deviceId")
    var deviceId: String = "",
    @SerializedName("groupId")
    var groupId: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("payloadType")
    var payloadType: String = "",
    @SerializedName("url")
    var url: String = "",
    @SerializedName("userName")
    var userName: String = ""
)
