package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.data.ts

import com.google.gson.annotations.SerializedName

/**
 * These values limit PoE requests. A batch set should hold at most multiPortSetMaxLenPerRequest
 * ports, and a paged get at most paginationGetMaxLenPerRequest. A missing flag reads false, so any
 * feature the device does not report counts as unsupported.
 */
class TSGetPoeCapsRespDataDto: TSBaseRespDataDto() {

    // 指定最多能配置 POE 端口的个数
    @SerializedName("multiPortSetMaxLenPerRequest")                     var multiPortSetMaxLenPerRequest = 0

    // 全部端口获取时每次获取最大数量
    @SerializedName("paginationGetMaxLenPerRequest")                    var paginationGetMaxLenPerRequest = 0

    // 是否支持恒定 POE 模式(true: 支持)
    @SerializedName("supForeverPoE")                                    var supForeverPoE = false

    // 是否支持 POE 远距模式(true: 支持)
    @SerializedName("supLongDistance")                                  var supLongDistance = false

    // 是否支持多端口批量更新设置
    @SerializedName("supPoEPortBatchSet")                               var supPoEPortBatchSet = false

    // 是否支持设备看门狗(true: 支持)
    @SerializedName("supWatchDog")                                      var supWatchDog = false

    // 是否支持网桥重启POE端口
    @SerializedName("supportBridgeRebootPortPoE")                       var supportBridgeRebootPortPoE = false

    // 是否支持强制 POE 模式(true: 支持)
    @SerializedName("supportForcePoE")                                  var supportForcePoE = false

    // 是否支持绿色 POE 模式(true: 支持)
    @SerializedName("supportGreenPoE")                                  var supportGreenPoE = false

    // 支持 POE 的端口 [1, 2, ...]
    @SerializedName("supPoEPortList")                                   var supPoEPortList = listOf<Int>()

}
