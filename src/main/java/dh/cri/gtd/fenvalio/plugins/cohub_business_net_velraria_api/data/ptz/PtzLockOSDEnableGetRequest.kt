/*
 * Request data whose only own field, channelId, is read-only.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * @ClassName PtzLockOSDEnableGetRequest
 */
class PtzLockOSDEnableGetRequest : BaseInSessionRequestParamDTO() {
    /**
     * Because channelId is a val initialized to -1, callers cannot change it.
     */
    val channelId = -1
}
