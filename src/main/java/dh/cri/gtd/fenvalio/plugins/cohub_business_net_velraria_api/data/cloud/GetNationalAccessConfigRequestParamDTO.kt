/*
 * Request parameters for reading national-standard access configuration for one channel.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.cloud

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * Adds channelNum to the session fields of BaseInSessionRequestParamDTO; it stays 0 until set.
 */
class GetNationalAccessConfigRequestParamDTO : BaseInSessionRequestParamDTO() {

    /**
     * 通道号
     */
    @SerializedName("channelNum")
    var channelNum = 0
}
