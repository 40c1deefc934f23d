package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * Generated equals compares nChannels by reference, so copies with equal contents stay unequal.
 */
@Suppress("ArrayInDataClass")
/**
 * 轮巡联动配置的 partial 投影：
 *  - `bEnable`：开关
 *  - `emSplitMode`：分割模式
 *  - `nChannels`：通道号数组，默认 256 项
 *  - `nChannelCount`：通道数
 */
data class CfgTourlinkPartial(
    val bEnable: Boolean = false,
    val emSplitMode: Int = 0,
    val nChannels: IntArray = IntArray(256),
    val nChannelCount: Int = 0,
)
