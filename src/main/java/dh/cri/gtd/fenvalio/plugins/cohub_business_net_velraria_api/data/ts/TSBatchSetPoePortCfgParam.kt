/*
 * One batch item that pairs a list of ports with a single PoE configuration; both start non-null,
 * as an empty list and a new TSPortPoeCfg.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSBatchSetPoePortCfgParam {

    /**
     * 端口详情
     */
    @SerializedName("portInfoList")
    var portInfoList: List<TSSetPortInfo> = emptyList()

    /**
     * 配置详情
     */
    @SerializedName("poePortCfg")
    var poePortCfg: TSPortPoeCfg = TSPortPoeCfg()
}
