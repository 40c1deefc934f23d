/*
 * Response data adding one Gson-mapped integer, nWideDynamicRange, to BaseResponseDataDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.image

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * All parameters have defaults, so absent JSON keys leave 0.
 */
data class GetBackLightCapsResponseDataDTO(

    @SerializedName("nWideDynamicRange")
    var nWideDynamicRange: Int = 0

) : BaseResponseDataDTO()
