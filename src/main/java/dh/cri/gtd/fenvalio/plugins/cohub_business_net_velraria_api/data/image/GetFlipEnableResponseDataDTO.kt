/*
 * Response data with bFlip and bMirror booleans, defaulting to false, on top of
 * BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * This is not a data class, so equality is by reference unless BaseResponseDataDTO overrides it.
 */
class GetFlipEnableResponseDataDTO(

    @SerializedName("bFlip")
    var bFlip: Boolean = false,

    @SerializedName("bMirror")
    var bMirror: Boolean = false

) : BaseResponseDataDTO()
