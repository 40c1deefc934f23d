/*
 * Response data with two Gson-mapped booleans, bFlip and bMirror, both false when absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * Same keys as GetFlipEnableResponseDataDTO, but as a data class it also gets equals, hashCode and
 * copy.
 */
data class GetFlipCapsResponseDataDTO(

    @SerializedName("bFlip")
    var bFlip: Boolean = false,

    @SerializedName("bMirror")
    var bMirror: Boolean = false

) : BaseResponseDataDTO()
