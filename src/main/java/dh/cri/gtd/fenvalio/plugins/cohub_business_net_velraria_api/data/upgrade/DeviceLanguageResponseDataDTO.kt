/*
 * Response payload that adds one language string to what BaseResponseDataDTO carries; a missing
 * key leaves it empty.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class DeviceLanguageResponseDataDTO(
    @SerializedName("language")
    var language: String = ""
) : BaseResponseDataDTO()
