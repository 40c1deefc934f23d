/*
 * Holds one paged response of device VLAN entries with offset, length and total counters; dataList
 * starts as an empty list, not null, when its key is missing.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetDeviceVlanInfoRespData : TSBaseRespDataDto() {
    @SerializedName("curOffset")
    var curOffset: Int = 0
    @SerializedName("dataListLength")
    var dataListLength: Int = 0
    @SerializedName("dataList")
    var dataList: List<TSDeviceVlanInfo> = listOf()
    @SerializedName("total")
    var total: Int = 0
}
