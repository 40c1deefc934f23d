/*
 * Response data carrying the device's current country code as a string read from countryCode,
 * empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetCountryCodeResponseDataDTO(
    @SerializedName("countryCode")
    var countryCode: String = "",
) : BaseResponseDataDTO()
