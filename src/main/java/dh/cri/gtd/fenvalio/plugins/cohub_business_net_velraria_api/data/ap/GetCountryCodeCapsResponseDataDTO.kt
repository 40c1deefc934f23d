/*
 * Response data telling whether the device supports setting a country code; the flag defaults to
 * false, so an unset value reads as unsupported.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetCountryCodeCapsResponseDataDTO(
    @SerializedName("isSupportSetCountryCode")
    var isSupportSetCountryCode: Boolean = false,
) : BaseResponseDataDTO()
