/*
 * Reply data holding one flag that tells whether RTSP over TLS is switched on.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * A reply without "enable" leaves the flag false, the same as off.
 */
data class GetRtspOverTlsEnableResponseDataDTO(
    // 是否开启
    @SerializedName("enable")
    var enable: Boolean = false
) : BaseResponseDataDTO()
