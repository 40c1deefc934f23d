/*
 * Holds a device's interface-VLAN count limit and support flags from a JSON response, keeping zero
 * or false for any absent key.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetIFVlanCapsRespDataDto : TSBaseRespDataDto() {
    /**
     * VLAN接口最大数量
     */
    @SerializedName("iFVlanMaxNum") var iFVlanMaxNum: Int = 0
    /**
     * Zero can mean the key was omitted, so code using this as a page size needs a nonzero check.
     */
    @SerializedName("paginationGetMaxLenPerRequest") var paginationGetMaxLenPerRequest: Int = 0
    @SerializedName("supportDeleteIfVlan1") var supportDeleteIfVlan1: Boolean = false
    // 是否支持设备端配置接收DHCP
    @SerializedName("supportIfVlanDHCP") var supportIfVlanDHCP: Boolean = false
    // 是否支持使用接口VLAN下的DHCPServer能力
    @SerializedName("supportIfVlanDhcpServerCaps") var supportIfVlanDhcpServerCaps: Boolean = false
    // 是否支持设置网管VLAN
    @SerializedName("supportManagementVlan") var supportManagementVlan: Boolean = false
    // 是否支持分配静态IP
    @SerializedName("supportSetStaticIP") var supportSetStaticIP: Boolean = false
}
