/*
 * Per-port outcome with port ID, numeric result code and message.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPortInfoRespResult {

    @SerializedName("portID")
    var portID: Int = 0

    /**
     * The default is parsed from a hex string, not left at zero, and remains if the JSON lacks
     * result.
     */
    @SerializedName("result")
    var result: Int = "70000000".toInt(16)

    @SerializedName("resultMsg")
    var resultMsg: String = ""
}
