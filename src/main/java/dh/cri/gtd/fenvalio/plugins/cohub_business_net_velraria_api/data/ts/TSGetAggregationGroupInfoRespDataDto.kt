/*
 * Carries one batch of aggregation groups plus the dataListLength and total counts.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetAggregationGroupInfoRespDataDto : TSBaseRespDataDto() {
    @SerializedName("dataListLength")
    var dataListLength: Int = 0

    @SerializedName("total")
    var total: Int = 0


    /**
     * The JSON key dataList fills aggregationGroupList; an absent list stays empty.
     */
    @SerializedName("dataList")
    var aggregationGroupList: List<TSAggregationGroupInfoDto> = emptyList()
}
