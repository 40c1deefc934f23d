/*
 * Describes the port capabilities that Gson parses from a response: two Int limits on how many
 * ports fit in one request, a nickname length in bytes, and six Boolean support flags. Ints
 * default to 0 and flags to false, so a flag the response leaves out reads as not supported.
 */
package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * Every property has an initializer, so the class has a no-argument constructor and Gson keeps
 * those defaults for any keys the response leaves out.
 */
class TSGetPortCapsRespDataDto: TSBaseRespDataDto() {

    // 指定最多能配置标识端口的个数
    @SerializedName("multiPortSetMaxLenPerRequest")                     var multiPortSetMaxLenPerRequest = 0

    // 全部端口获取时每次获取最大数量
    @SerializedName("paginationGetMaxLenPerRequest")                    var paginationGetMaxLenPerRequest = 0

    // 端口昵称 utf8 单位 byte
    @SerializedName("portNickLen")                                      var portNickLen = 0

    // 是否支持节能以太网(EEE)配置(true: 支持)
    @SerializedName("supEEECfg")                                        var supEEECfg = false

    // 是否支持流控设置
    @SerializedName("supFlowControlCfg")                                var supFlowControlCfg = false

    // 是否支持多端口批量更新设置
    @SerializedName("supPortBatchSet")                                  var supPortBatchSet = false

    // 是否支持端口拥堵报警配置(true: 支持)
    @SerializedName("supPortCongestionAlarm")                           var supPortCongestionAlarm = false

    // 是否支持端口昵称
    @SerializedName("supPortNick")                                      var supPortNick = false

    // 是否支持速率双工设置
    @SerializedName("supSpeedDuplexCfg")                                var supSpeedDuplexCfg = false

}
