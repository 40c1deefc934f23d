/*
 * Response data pairing the isOpenWideDynamic flag with an nWideDynamicRange integer under
 * BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * The keys match SetBackLightConfigRequestParamDTO, so values map across field for field.
 */
data class GetBackLightConfigResponseDataDTO(

    @SerializedName("isOpenWideDynamic")
    var isOpenWideDynamic: Boolean = false,

    @SerializedName("nWideDynamicRange")
    var nWideDynamicRange: Int = 0

) : BaseResponseDataDTO()
