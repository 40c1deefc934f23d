/*
 * Login request for the TTLV path. Each property has a serialized name equal to its own name, so
 * the JSON keys stay fixed if the Kotlin names change.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseRequestParamDTO

/**
 * As a data class it gets equals, hashCode and copy over these six properties; port defaults to 0
 * and the strings to empty.
 */
data class TTLVLoginRequestParamDTO(
    @SerializedName("deviceIp")
    var deviceIp: String = "",
    @SerializedName("deviceSn")
    var deviceSn: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("port")
    var port: Int = 0,
    @SerializedName("username")
    var username: String = "",
    @SerializedName("segment")
    var segment: String = ""
) : BaseRequestParamDTO()
