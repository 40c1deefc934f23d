/*
 * Adds a per-port PoE result list, empty by default, to the fields of TSBaseRespDataDto.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPoePortCfgRespDataDto : TSBaseRespDataDto() {

    /**
     * POE端口参数设置结果
     */
    @SerializedName("portResult")
    var portResult: List<TSSetPoEPortRespResult> = listOf()
}
