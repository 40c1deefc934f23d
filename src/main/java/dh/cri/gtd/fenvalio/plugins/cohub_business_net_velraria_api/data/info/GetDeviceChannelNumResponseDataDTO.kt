/*
 * Holds channelNum, 0 until set, keyed by its property name since it has no @SerializedName.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.info

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class GetDeviceChannelNumResponseDataDTO(
    var channelNum: Int = 0
) : BaseResponseDataDTO()
