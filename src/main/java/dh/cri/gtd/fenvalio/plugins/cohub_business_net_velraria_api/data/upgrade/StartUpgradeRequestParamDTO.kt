/*
 * Request parameters for starting an upgrade; adds a file string to BaseInSessionRequestParamDTO.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.upgrade

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseInSessionRequestParamDTO

class StartUpgradeRequestParamDTO : BaseInSessionRequestParamDTO(){
    /**
     * A body property rather than a constructor parameter, so assign it after construction.
     */
    @SerializedName("file")
    var file: String = ""
}
