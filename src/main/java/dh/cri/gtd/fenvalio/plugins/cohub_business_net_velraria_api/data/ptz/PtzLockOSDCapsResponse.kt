package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

/**
 * @ClassName PtzLockOSDCapsResponse
 */
class PtzLockOSDCapsResponse : BaseResponseDataDTO() {
    /**
     * 是否支持锁定OSD
     */
    var bOneClickLockOsd = false
}
