/*
 * Response data that reports the access point's Wi-Fi connection state as one integer read from
 * connectState, defaulting to 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ap

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

data class GetApWifiConnectStateResDataDTO(
    @SerializedName("connectState")
    var connectState: Int = 0,
) : BaseResponseDataDTO()
