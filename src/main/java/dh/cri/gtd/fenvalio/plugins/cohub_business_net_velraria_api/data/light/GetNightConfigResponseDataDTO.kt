/*
 * Models the response data for a night light configuration query; Gson maps each field through a
 * SerializedName key equal to its property name.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.light

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson keeps these
 * defaults for any key missing from the JSON.
 */
data class GetNightConfigResponseDataDTO(
    @SerializedName("lightCapsList")
    var lightCapsList: ArrayList<LightCap> = ArrayList(),
    @SerializedName("lightMode")
    var lightMode: String = "",
    @SerializedName("lightOverMode")
    var lightOverMode: String = "",
    @SerializedName("lightOverCapsList")
    var lightOverCapsList: ArrayList<String> = ArrayList(),
    @SerializedName("supportLightModes")
    var supportLightModes: Boolean = false,
    @SerializedName("supportLightOver")
    var supportLightOver: Boolean = false
) : BaseResponseDataDTO()
