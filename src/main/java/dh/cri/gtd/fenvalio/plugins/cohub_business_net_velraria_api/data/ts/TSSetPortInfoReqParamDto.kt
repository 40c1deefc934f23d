/*
 * Wraps several TSSetPortInfoCfgParam objects under cfgParams, so one request nests lists of port
 * configs. Each nested param extends the same base request class.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetPortInfoReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    
    @SerializedName("cfgParams")
    var cfgParams: List<TSSetPortInfoCfgParam> = emptyList()
    
}
