/*
 * One batch item that pairs a list of ports with one port VLAN setting; both start non-null, as an
 * empty list and a new TSSetPortVlanCfg.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSBatchSetPortVlanCfgParam {

    /**
     * 端口列表
     */
    @SerializedName("portInfoList")
    var portInfoList: List<TSSetPortInfo> = emptyList()

    /**
     * 设置的vlan
     */
    @SerializedName("portVlanCfg")
    var portVlanCfg: TSSetPortVlanCfg = TSSetPortVlanCfg()


}
