/*
 * Identifies a target port by number, sub-port and type. Each field is nullable but defaults to 0,
 * so it serializes as 0 unless set to null.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSSetPortInfo {
    /**
     * 下发端口号
     */
    @SerializedName("portID")
    var portID: Int? = 0

    /**
     * 0:fe 1:ge 2:fullduplex 3:halfduplex 4:onlyPoE
     *
     * portType是telephony-ext-ip-port才有
     */
    @SerializedName("portType")
    var portType: Int? = 0

    /**
     * 子端口号
     */
    @SerializedName("subPortID")
    var subPortID: Int? = 0
}
