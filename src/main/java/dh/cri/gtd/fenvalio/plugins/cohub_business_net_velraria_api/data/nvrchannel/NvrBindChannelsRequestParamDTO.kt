/*
 * Request that binds remote devices to channels. It sends the device list plus the digital and
 * total channel counts, each under a fixed JSON key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.nvrchannel

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * The two counts are separate fields and are not computed from deviceList here; the defaults are
 * an empty list and zero counts.
 */
data class NvrBindChannelsRequestParamDTO(
    @SerializedName("deviceList")
    val deviceList: List<Device> = emptyList(),
    @SerializedName("digitalChannelCount")
    val digitalChannelCount: Int = 0,
    @SerializedName("allChannelCount")
    val allChannelCount: Int = 0,
): BaseInSessionRequestParamDTO()
