/*
 * Response payload with the device's version details, which Gson maps from plain string keys. It
 * adds these details to what BaseResponseDataDTO carries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Every field defaults to an empty string, so a missing key reads as empty rather than null.
 */
data class GetDeviceVersionInfoResponseDataDTO(
    @SerializedName("buildDate")
    var buildDate: String = "",
    @SerializedName("version")
    var version: String = "",
    @SerializedName("language")
    var language: String = "",
    @SerializedName("serial")
    var serial: String = "",
    @SerializedName("chip")
    var chip: String = "",
    @SerializedName("vendor")
    var vendor: String = "",
    @SerializedName("standard")
    var standard: String = "",
    @SerializedName("tag")
    var tag: String = "",
    @SerializedName("tag2")
    var tag2: String = ""
) : BaseResponseDataDTO()
