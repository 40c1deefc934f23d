/*
 * Request body with mutable fields that are assigned after construction; username and password
 * start empty and netAccess is sent as 1 unless overwritten.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

class SetDeviceAccessReqParamDTO : BaseRequestParamDTO() {
    @SerializedName("username")
    var username: String = ""
    @SerializedName("password")
    var password: String = ""
    @SerializedName("netAccess")
    var netAccess: Int = 1
}
