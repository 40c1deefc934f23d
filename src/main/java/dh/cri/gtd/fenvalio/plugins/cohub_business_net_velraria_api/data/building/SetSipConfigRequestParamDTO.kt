/*
 * Carries SIP server settings as request parameters that Gson serializes, on top of
 * BaseInSessionRequestParamDTO. It uses the same JSON keys and types as
 * GetSipConfigResponseDataDTO, so values read from that response can be copied field by field into
 * this request.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Fields the caller leaves unset are still sent, with their defaults: false, an empty string or 0.
 */
data class SetSipConfigRequestParamDTO(
    @SerializedName("enable") var enable: Boolean = false,
    @SerializedName("serverAddress") var serverAddress: String = "",
    @SerializedName("serverAuthId") var serverAuthId: String = "",
    @SerializedName("serverAuthPwd") var serverAuthPwd: String = "",
    @SerializedName("serverLoginPwd") var serverLoginPwd: String = "",
    @SerializedName("serverLoginUsername") var serverLoginUsername: String = "",
    @SerializedName("serverPort") var serverPort: Int = 0,
    @SerializedName("serverRegisterDomain") var serverRegisterDomain: String = "",
    @SerializedName("serverType") var serverType: Int = 0
) : BaseInSessionRequestParamDTO()
