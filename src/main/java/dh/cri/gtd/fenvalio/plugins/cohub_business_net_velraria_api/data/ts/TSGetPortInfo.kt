/*
 * Describes one port, as Gson parses it from each entry of TSGetPortListRespDataDto.dataList. Most
 * of its Int fields are codes in which 0 means unknown, so a missing key and an unknown value look
 * the same; Booleans default to false and the two text fields to empty strings.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Extends no base class, so it carries only the per-port fields below.
 */
class TSGetPortInfo {

    /**
     * Uses the same codes as duplexModeCfg, so the two compare directly: 1 here against 2 there
     * means the port runs half duplex although full duplex is set.
     */
    @SerializedName("actualDuplexMode")                                  var actualDuplexMode = 0 // 0未知  1半双工  2全双工

    @SerializedName("actualEEEEnableState")                              var actualEEEEnableState = false // true-已开启

    @SerializedName("actualFlowControlState")                            var actualFlowControlState = false // true-已开启

    @SerializedName("actualNegotiateRate")                               var actualNegotiateRate = 0 // 0-未知 10/100/1000/10000

    @SerializedName("duplexModeCfg")                                     var duplexModeCfg = 0 // 0未知  1半双工  2全双工

    @SerializedName("eeeEnableCfg")                                      var eeeEnableCfg = false // true-已开启

    @SerializedName("flowControlCfg")                                    var flowControlCfg = false // true-已开启

    @SerializedName("funcState")                                         var funcState = 0 // 0-未知  1-开启  2-关闭

    @SerializedName("linkCfg")                                           var linkCfg = false // true-已开启

    @SerializedName("linkState")                                         var linkState = 0 // 0-连接状态未知  1-未连接  2-已连接

    @SerializedName("mediumType")                                        var mediumType = 0 // 0-未知  1-铜缆  2-光纤

    @SerializedName("negotiateRateCfg")                                  var negotiateRateCfg = 0 // 0-未知 10/100/1000/10000

    @SerializedName("portID")                                            var portID = 0

    /**
     * Has no code for unknown, so the default 0 left by a missing key falls outside the listed
     * values 1 and 2.
     */
    @SerializedName("portType")                                          var portType = 0 // 端口类型 1-上行 2-下行

    /**
     * Means nothing without rxRateUnit: a value of 5 with unit 3 is 5 Mbps, while 5 with unit 0
     * has no known scale.
     */
    @SerializedName("rxRate")                                            var rxRate = 0 // 接收平均速率 T/G/M/K/Bps

    @SerializedName("rxRateUnit")                                        var rxRateUnit = 0 // 0-未知 1-bps 2-Kbps 3-Mbps 4-Gbps 5-Tbps

    @SerializedName("rxUsage")                                           var rxUsage = 0 // 0-未知; 1-100

    @SerializedName("subPortID")                                         var subPortID = 0

    @SerializedName("txRate")                                            var txRate = 0 // 发送平均速率 T/G/M/K/Bps

    @SerializedName("txRateUnit")                                        var txRateUnit = 0 // 0-未知 1-bps 2-Kbps 3-Mbps 4-Gbps 5-Tbps

    @SerializedName("txUsage")                                           var txUsage = 0 // 0-未知; 1-100

    // 协商能力
    @SerializedName("negotiateRateDuplexOption")                         var negotiateRateDuplexOption = listOf<TSNegotiateRateDuplexOption>()

    /**
     * portNickLen in TSGetPortCapsRespDataDto counts UTF-8 bytes, not characters, so one
     * three-byte character uses three of that limit.
     */
    @SerializedName("portNick")                                          var portNick = ""

    @SerializedName("portDesc")                                          var portDesc = ""

}
