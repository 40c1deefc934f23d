/*
 * Parameter base that adds a login handle, serialized as loginHandle, to the device MAC and device
 * type fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

import com.google.gson.annotations.SerializedName

open class BaseTTLVInSessionRequestParamDTO : BaseRequestParamDTO() {

    @SerializedName("loginHandle")
    var loginHandle = ""
}
