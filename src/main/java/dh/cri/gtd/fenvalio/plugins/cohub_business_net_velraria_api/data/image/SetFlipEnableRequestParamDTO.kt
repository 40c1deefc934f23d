/*
 * Request parameters carrying bFlip and bMirror booleans, which Gson serializes under exactly
 * those keys.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionChannelRequestParamDTO

/**
 * It shares its keys with GetFlipEnableResponseDataDTO, and both flags are sent even when left at
 * false.
 */
class SetFlipEnableRequestParamDTO(

    @SerializedName("bFlip")
    var bFlip: Boolean = false,

    @SerializedName("bMirror")
    var bMirror: Boolean = false

) : BaseInSessionChannelRequestParamDTO()
