/*
 * Request parameters for the AP setup wizard, sending SSID, password, the Boolean encryptType and
 * countryCode in one in-session request; these JSON keys match those read back by the Wi-Fi info
 * and country code responses.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

data class SetApWizardConfigReqParamDTO (
    @SerializedName("encryptType")
    var encryptType: Boolean = false,

    @SerializedName("password")
    var password: String = "",

    @SerializedName("SSID")
    var SSID: String = "",
    @SerializedName("countryCode")
    var countryCode: String = "",
    ): BaseTTLVInSessionRequestParamDTO()
