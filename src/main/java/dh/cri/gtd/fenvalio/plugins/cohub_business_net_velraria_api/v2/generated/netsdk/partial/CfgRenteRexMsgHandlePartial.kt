package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 报警子系统事件处理Partial类
 */
data class CfgRenteRexMsgHandlePartial(
    /** 是否开启报警输出 */
    val bAlarmOutEnable: Boolean = false,

    /** 是否开启报警蜂鸣 */
    val bAlarmBellEnable: Boolean = false,

    /** 报警输出通道个数 */
    val nAlarmOutChannelNum: Int = 0,

    /** 报警输出通道列表 */
    val nAlarmOutChannels: IntArray = IntArray(256),
)
