package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * SDK结构体部分属性指针（生成模板）
 */
data class VaCapsInfoPartial(
    /**
     * 所有类型场景名称
     *
     * 长度限制: 32
     */
    val szSceneName: Array<ByteArray> = Array(32) { ByteArray(128) },

    /**
     * 所有类型场景总个数
     */
    val nSupportedSceneNum: Int = 0,
)
