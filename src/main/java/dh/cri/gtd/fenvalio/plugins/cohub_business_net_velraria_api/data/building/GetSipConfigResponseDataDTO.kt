/*
 * Holds SIP server settings that Gson parses from a response payload, on top of
 * BaseResponseDataDTO. Each key is bound explicitly with SerializedName, so renaming a Kotlin
 * property leaves its JSON key unchanged.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.building

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Keys missing
 * from the JSON therefore keep these defaults: false, an empty string or 0.
 */
data class GetSipConfigResponseDataDTO(
    @SerializedName("enable") var enable: Boolean = false,
    @SerializedName("serverAuthId") var serverAuthId: String = "",
    @SerializedName("serverAuthPwd") var serverAuthPwd: String = "",
    @SerializedName("serverAddress") var serverAddress: String = "",
    @SerializedName("serverPort") var serverPort: Int = 0,
    @SerializedName("serverRegisterDomain") var serverRegisterDomain: String = "",
    @SerializedName("serverLoginUsername") var serverLoginUsername: String = "",
    @SerializedName("serverLoginPwd") var serverLoginPwd: String = "",
    @SerializedName("serverType") var serverType: Int = 0
) : BaseResponseDataDTO()
