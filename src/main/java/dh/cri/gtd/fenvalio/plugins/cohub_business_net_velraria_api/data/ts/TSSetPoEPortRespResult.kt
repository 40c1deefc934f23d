/*
 * Records the outcome for one port, as an element of TSSetPoePortCfgRespDataDto.portResult.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPoEPortRespResult {

    @SerializedName("portID")
    var portID = 0

    /**
     * The default is parsed from base-16 text when the object is constructed, and it stays unless
     * the JSON supplies a result.
     */
    @SerializedName("result")
    var result: Int = "70000000".toInt(radix = 16)

    @SerializedName("resultMsg")
    var resultMsg: String = ""
}
