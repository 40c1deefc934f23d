/*
 * Response data holding a list of MitaRiaCaps entries.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ptz

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseResponseDataDTO

class PtzMultiOSDCapsResponse : BaseResponseDataDTO() {
    /**
     * The list starts as an empty, non-null ArrayList, so it can be read without a null check.
     */
    var osdCapsDtoList: ArrayList<MitaRiaCaps> = ArrayList()
}
