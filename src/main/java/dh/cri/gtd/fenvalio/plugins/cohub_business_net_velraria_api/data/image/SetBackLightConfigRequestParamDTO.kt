/*
 * Request parameters that Gson serializes as isOpenWideDynamic and nWideDynamicRange, alongside
 * whatever BaseInSessionChannelRequestParamDTO contributes.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * Both fields are primitives, so Gson always writes them, and a caller who sets neither sends
 * false and 0.
 */
class SetBackLightConfigRequestParamDTO(

    @SerializedName("isOpenWideDynamic")
    var isOpenWideDynamic: Boolean = false,

    @SerializedName("nWideDynamicRange")
    var nWideDynamicRange: Int = 0

) : BaseInSessionChannelRequestParamDTO()
