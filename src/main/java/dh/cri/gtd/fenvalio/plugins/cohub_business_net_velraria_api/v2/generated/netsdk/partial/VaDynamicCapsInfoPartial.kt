package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * SDK结构体部分属性指针（生成模板）
 */
data class VaDynamicCapsInfoPartial(
    /**
     * 所有类型场景详细
     *
     * 长度限制: 32
     */
    val emSceneType: IntArray = IntArray(32),

    /**
     * 有效的场景信息个数
     */
    val nSceneNum: Int = 0,
)
