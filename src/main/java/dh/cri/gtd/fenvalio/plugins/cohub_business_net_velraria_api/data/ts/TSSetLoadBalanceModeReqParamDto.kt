/*
 * Request parameters for setting the load-balance mode, made of eight Int fields added on top of
 * the session request base fields.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

import dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.base.BaseTTLVInSessionRequestParamDTO

class TSSetLoadBalanceModeReqParamDto : BaseTTLVInSessionRequestParamDTO() {
    /**
     * Every field defaults to 0 and, being non-null, is always serialized. Any field left
     * unassigned is therefore sent as 0.
     */
    @SerializedName("destinationIP")
    var destinationIP: Int = 0

    @SerializedName("destinationMac")
    var destinationMac: Int = 0

    @SerializedName("destinationPort")
    var destinationPort: Int = 0

    @SerializedName("ipProtocol")
    var ipProtocol: Int = 0

    @SerializedName("rtag7Hash")
    var rtag7Hash: Int = 0

    @SerializedName("sourceIP")
    var sourceIP: Int = 0

    @SerializedName("sourceMac")
    var sourceMac: Int = 0

    @SerializedName("sourcePort")
    var sourcePort: Int = 0

}
