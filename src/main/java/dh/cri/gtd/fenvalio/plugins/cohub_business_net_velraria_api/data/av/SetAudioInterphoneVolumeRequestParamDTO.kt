/*
 * Carries an interphone volume and a channel for a request that runs in a session; Gson writes
 * them as interphoneVolume and channel, and both default to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.av

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

data class SetAudioInterphoneVolumeRequestParamDTO(
    @SerializedName("interphoneVolume")
    var interphoneVolume: Int = 0,
    @SerializedName("channel")
    var channel: Int = 0
) : BaseInSessionRequestParamDTO()
