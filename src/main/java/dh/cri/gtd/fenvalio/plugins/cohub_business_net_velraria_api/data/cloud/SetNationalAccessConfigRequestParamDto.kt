/*
 * Request body describing a SIP server by id, IP and port, together with domain, deviceId,
 * password and three flags; Gson writes each property under its annotated key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * All ten properties have defaults, so a caller passing only setIndex sends sipSvrPort 0, empty
 * strings and false flags.
 */
data class SetNationalAccessConfigRequestParamDto(
    @SerializedName("deviceId")
    val deviceId: String = "",
    @SerializedName("domain")
    val domain: String = "",
    @SerializedName("enable")
    val enable: Boolean = false,
    @SerializedName("isMultiChannel")
    val isMultiChannel: Boolean = false,
    @SerializedName("password")
    val password: String = "",
    @SerializedName("registerStatus")
    val registerStatus: Boolean = false,
    @SerializedName("setIndex")
    val setIndex: Int = 0,
    @SerializedName("sipSvrId")
    val sipSvrId: String = "",
    @SerializedName("sipSvrIp")
    val sipSvrIp: String = "",
    @SerializedName("sipSvrPort")
    val sipSvrPort: Int = 0
) : BaseInSessionRequestParamDTO()
