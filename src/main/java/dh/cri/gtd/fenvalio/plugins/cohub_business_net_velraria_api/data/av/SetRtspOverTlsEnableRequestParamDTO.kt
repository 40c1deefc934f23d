/*
 * Carries one flag that turns RTSP over TLS on or off, serialized as deviceRtspOverTlsEnable, and
 * false unless it is passed in.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetRtspOverTlsEnableRequestParamDTO(
    @SerializedName("deviceRtspOverTlsEnable")
    var deviceRtspOverTlsEnable: Boolean = false
) : BaseInSessionRequestParamDTO()
