/*
 * Holds a device's link-aggregation capability report as Gson reads it from JSON, with each
 * property bound to the key named in its @SerializedName annotation. Four integer limits cover
 * group count, ports per group and per-request list lengths, and a set of boolean flags covers the
 * load-balance, LACP and static modes. The last property is a free-form string. Every property has
 * an initializer, so a key missing from the JSON keeps that default and the extra fields come from
 * TSBaseRespDataDto.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

class TSGetAggrCapsRespDataDto : TSBaseRespDataDto() {
    /**
     * A missing key leaves zero here, so a zero limit can't be told apart from a limit the device
     * never sent.
     */
    @SerializedName("maxAggrGroups")
    var maxAggrGroups: Int = 0

    @SerializedName("maxPortNumPerGroup")
    var maxPortNumPerGroup: Int = 0

    @SerializedName("multiPortSetMaxLenPerRequest")
    var multiPortSetMaxLenPerRequest: Int = 0

    @SerializedName("paginationGetMaxLenPerRequest")
    var paginationGetMaxLenPerRequest: Int = 0

    /**
     * Each flag starts false, so any mode the reply leaves out reads as unsupported.
     */
    @SerializedName("supportAnyHashMode")
    var supportAnyHashMode: Boolean = false

    @SerializedName("supportAnyPortInGroup")
    var supportAnyPortInGroup: Boolean = false

    @SerializedName("supportDstIpLoadBalanceMode")
    var supportDstIpLoadBalanceMode: Boolean = false

    @SerializedName("supportDstMacLoadBalanceMode")
    var supportDstMacLoadBalanceMode: Boolean = false

    @SerializedName("supportDstPortLoadBalanceMode")
    var supportDstPortLoadBalanceMode: Boolean = false

    @SerializedName("supportIpProtocolLoadBalanceMode")
    var supportIpProtocolLoadBalanceMode: Boolean = false

    @SerializedName("supportLacpActive")
    var supportLacpActive: Boolean = false

    @SerializedName("supportLacpDynamicMode")
    var supportLacpDynamicMode: Boolean = false

    @SerializedName("supportLacpPassive")
    var supportLacpPassive: Boolean = false

    @SerializedName("supportRtag7BalanceMode")
    var supportRtag7BalanceMode: Boolean = false

    @SerializedName("supportSrcAndDstMacLoadBalanceMode")
    var supportSrcAndDstMacLoadBalanceMode: Boolean = false

    @SerializedName("supportSrcIpLoadBalanceMode")
    var supportSrcIpLoadBalanceMode: Boolean = false

    @SerializedName("supportSrcMacLoadBalanceMode")
    var supportSrcMacLoadBalanceMode: Boolean = false

    @SerializedName("supportSrcPortLoadBalanceMode")
    var supportSrcPortLoadBalanceMode: Boolean = false

    @SerializedName("supportStaticMode")
    var supportStaticMode: Boolean = false

    /**
     * Kept as the raw string from the reply, with no parsing; empty when the key is absent.
     */
    @SerializedName("portInGroupInfo")
    var portInGroupInfo: String = ""
}
