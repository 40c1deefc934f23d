/*
 * Holds one page of PoE port settings parsed by Gson, with curOffset and dataListLength beside a
 * TSPortPoeCfg list that stays empty when its key is absent.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetPoePortCfgRespDataDto: TSBaseRespDataDto() {

    @SerializedName("curOffset")                                         var curOffset = 0

    @SerializedName("dataListLength")                                    var dataListLength = 0

    @SerializedName("dataList")                                          var dataList = listOf<TSPortPoeCfg>()

}
