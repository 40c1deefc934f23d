/*
 * Holds a list of TSPortInfoCfg entries, written as portInfoCfgList, alongside whatever fields the
 * base request class adds. The list is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName
import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetPortInfoCfgParam : BaseTTLVInSessionRequestParamDTO() {
    @SerializedName("portInfoCfgList")
    var portInfoCfgList: List<TSPortInfoCfg> = emptyList()

}
