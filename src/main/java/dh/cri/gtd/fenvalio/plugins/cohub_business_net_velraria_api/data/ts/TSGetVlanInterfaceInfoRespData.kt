/*
 * Carries one page of TSVlanInterfaceInfo entries from a response, next to the curOffset,
 * dataListLength and total counts reported with it; the list is empty by default.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetVlanInterfaceInfoRespData : TSBaseRespDataDto() {
    @SerializedName("curOffset")
    var curOffset: Int = 0

    @SerializedName("dataListLength")
    var dataListLength: Int = 0

    @SerializedName("total")
    var total: Int = 0

    @SerializedName("dataList")
    var dataList: List<TSVlanInterfaceInfo> = listOf()
}
