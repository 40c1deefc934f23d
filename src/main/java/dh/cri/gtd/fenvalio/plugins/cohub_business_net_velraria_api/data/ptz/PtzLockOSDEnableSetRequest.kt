/*
 * Request data pairing a mutable channelId, default 0, with a devicePtzLockOsdEnable flag, default
 * false.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * @ClassName PtzLockOSDEnableSetRequest
 */
class PtzLockOSDEnableSetRequest : BaseInSessionRequestParamDTO() {
    /**
     * This default differs from the get request, whose channelId is fixed at -1.
     */
    var channelId = 0
    var devicePtzLockOsdEnable: Boolean = false
}
