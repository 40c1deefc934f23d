package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base

import com.google.gson.annotations.SerializedName

/**
 * Parameters of a call made within a device SDK login session: the session's numeric login handle
 * comes under the key loginHandle.
 */
open class BaseInSessionRequestParamDTO : BaseRequestParamDTO() {
    @SerializedName("loginHandle")
    var loginHandleLong = 0L
}
