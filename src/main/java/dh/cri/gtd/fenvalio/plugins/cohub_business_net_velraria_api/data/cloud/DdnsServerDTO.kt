/*
 * Holds one DDNS server entry, with address, credentials, renewal cycle and type, used as an
 * element of GetDdnsConfigResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * All seven properties are var with defaults, so entries can be edited after parsing.
 */
data class DdnsServerDTO(
    @SerializedName("address")
    var address: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = false,
    @SerializedName("ipDomainName")
    var ipDomainName: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("renewalCycle")
    var renewalCycle: Int = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("username")
    var username: String = ""
) : BaseResponseDataDTO()
