/*
 * Carries the parameters that set a channel's night light configuration within a session,
 * serialized by Gson under the property names shown.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * isIncludeLight defaults to true, so it is sent as true unless a caller sets it to false.
 */
data class SetNightConfigRequestParamDTO(
    @SerializedName("lightMode")
    var lightMode: String = "",
    @SerializedName("lightOverMode")
    var lightOverMode: String = "",
    @SerializedName("lightValue")
    var lightValue: Int = 0,
    @SerializedName("isIncludeLight")
    var isIncludeLight: Boolean = true
) : BaseInSessionChannelRequestParamDTO()
