/*
 * Groups a list of per-port PoE settings. Each group is one element of
 * TSSetPoePortCfgReqParamDto.cfgParams, and through its base class it also carries the session
 * request base fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetPoePortCfgParam : BaseTTLVInSessionRequestParamDTO() {
    /**
     * 设备PoE端口设置参数
     */
    @SerializedName("portPoeCfgList")
    var portPoeCfgList: List<TSPortPoeCfg> = listOf()
}
