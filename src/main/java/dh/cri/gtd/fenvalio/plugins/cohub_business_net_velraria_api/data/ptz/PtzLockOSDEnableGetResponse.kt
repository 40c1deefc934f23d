/*
 * Response data with a single devicePtzLockOsdEnable flag, which is false unless it is assigned.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @ClassName PtzLockOSDEnableGetResponse
 */
class PtzLockOSDEnableGetResponse : BaseResponseDataDTO() {
    var devicePtzLockOsdEnable: Boolean = false
}
