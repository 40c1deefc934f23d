/*
 * Request body holding several port batch items, so each port group can get its own settings in
 * one request.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSBatchSetPortCfgReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("cfgParams")
    var cfgParams: List<TSBatchSetPortCfgParam> = emptyList()
}
