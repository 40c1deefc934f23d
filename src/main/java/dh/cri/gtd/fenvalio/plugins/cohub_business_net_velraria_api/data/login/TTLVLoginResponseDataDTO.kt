/*
 * Login reply for the TTLV path that carries only the login handle, read from the JSON key
 * loginHandle and empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.login

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class TTLVLoginResponseDataDTO(
    @SerializedName("loginHandle")
    var loginHandle: String = ""
) : BaseResponseDataDTO()
