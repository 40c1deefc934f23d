/*
 * Carries one page of TSOppositeDeviceInfo entries, with offset, length and total counters beside
 * the list, which stays empty when its key is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetOppositeDeviceInfoListRespDataDto: TSBaseRespDataDto() {

    @SerializedName("curOffset")
    var curOffset = 0

    @SerializedName("dataListLength")
    var dataListLength = 0

    @SerializedName("total")
    var total = 0

    @SerializedName("dataList")
    var dataList = listOf<TSOppositeDeviceInfo>()

}
