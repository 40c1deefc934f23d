/*
 * Holds the data part of a load-balance-mode response as eight Int fields, each filled by Gson
 * from the JSON key of the same name; any key the response leaves out keeps its field at 0.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetLoadBalanceModeRespDataDto: TSBaseRespDataDto() {

    @SerializedName("destinationIP")
    var destinationIP = 0

    @SerializedName("destinationMac")
    var destinationMac = 0

    @SerializedName("destinationPort")
    var destinationPort = 0

    @SerializedName("ipProtocol")
    var ipProtocol = 0

    @SerializedName("rtag7Hash")
    var rtag7Hash = 0

    @SerializedName("sourceIP")
    var sourceIP = 0

    @SerializedName("sourceMac")
    var sourceMac = 0

    @SerializedName("sourcePort")
    var sourcePort = 0

}
