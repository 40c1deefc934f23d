/*
 * Carries one page of port VLAN entries from a response as a TSPortVlanInfo list, next to the
 * curOffset, dataListLength and total counts the response reports.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetPortVlanListRespData : TSBaseRespDataDto() {
    @SerializedName("curOffset")
    var curOffset: Int = 0

    @SerializedName("dataListLength")
    var dataListLength: Int = 0

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("dataList")
    var dataList: List<TSPortVlanInfo> = listOf()
}
