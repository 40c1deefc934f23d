package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

/**
 * @ClassName PtzLockOSDCapsRequest
 */
class PtzLockOSDCapsRequest : BaseInSessionRequestParamDTO() {
}
