/*
 * Response data reporting whether the device supports Wi-Fi, dynamic DNS and UPNP; each flag
 * defaults to false, so a missing key reads as unsupported.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetNetAppCapsResponseDataDTO(
    /**
     * 是否支持WIFI
     */
    @SerializedName("supportWifi")
    var supportWifi: Boolean = false,
    /**
     * 是否支持动态域名解析
     */
    @SerializedName("supportDDNS")
    var supportDDNS: Boolean = false,
    /**
     * 是否支持UPNP
     */
    @SerializedName("supportUPNP")
    var supportUPNP: Boolean = false,
) : BaseResponseDataDTO()
