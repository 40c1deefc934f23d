/*
 * Request parameters for rebooting one port, identified by portID, added on top of the session
 * request base fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSRebootPortReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("portID")
    var portID = 0
}
