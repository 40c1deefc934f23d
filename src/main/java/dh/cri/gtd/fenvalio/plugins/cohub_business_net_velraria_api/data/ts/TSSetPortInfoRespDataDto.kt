/*
 * Response data holding TSSetPortInfoRespResult entries under portResult; the list stays empty
 * when the JSON omits it.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPortInfoRespDataDto : TSBaseRespDataDto() {

    @SerializedName("portResult")
    var portResult: List<TSSetPortInfoRespResult> = emptyList()
}
