/*
 * Request data with one nullable channelNum that starts as null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class PtzMultiOSDCapsRequest : BaseInSessionRequestParamDTO() {

    /**
     * Null marks channelNum as unset, which is distinct from an explicit 0.
     */
    var channelNum: Int? = null
}
