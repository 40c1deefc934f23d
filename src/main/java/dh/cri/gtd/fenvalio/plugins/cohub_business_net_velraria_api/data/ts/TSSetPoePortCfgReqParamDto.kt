/*
 * Top-level PoE configuration request made of TSSetPoePortCfgParam groups, each of which holds
 * TSPortPoeCfg entries. The list is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetPoePortCfgReqParamDto : BaseTTLVInSessionRequestParamDTO() {

    /**
     * 设置poe端口参数
     */
    @SerializedName("cfgParams")
    var cfgParams: List<TSSetPoePortCfgParam> = listOf()
}
