/*
 * Holds one page of the port list parsed by Gson: curOffset, dataListLength and total sit beside
 * the TSGetPortInfo entries, which stay empty when the key is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetPortListRespDataDto: TSBaseRespDataDto() {

    @SerializedName("curOffset")                                         var curOffset = 0

    @SerializedName("dataListLength")                                    var dataListLength = 0

    @SerializedName("total")                                             var total = 0

    @SerializedName("dataList")                                          var dataList = listOf<TSGetPortInfo>()

}
