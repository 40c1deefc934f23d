package dh.cri.gtd.fenvalio.plugins.cohub_business_net_velraria_api.v2.generated.netsdk.partial

/**
 * 尺寸过滤信息的 Kotlin 数据类。
 * 用于存放物体尺寸过滤信息。
 */
data class CfgSizefilterInfoPartial(
    // 尺寸过滤区域个数
    val nCalibrateBoxNum: Int = 0,
    // 尺寸过滤区域 (默认 10 个)
    val stuCalibrateBoxs: Array<CfgCalibrateboxInfoPartial> = Array(10) { CfgCalibrateboxInfoPartial() },
    // 测量模式是否有效
    val bMeasureModeEnable: Boolean = false,
    // 测量模式
    val bMeasureMode: Byte = 0,
    // 过滤物体类型是否有效
    val bFilterTypeEnable: Boolean = false,
    // 过滤物体类型
    val bFilterType: Byte = 0,
    // 最小尺寸参数是否启用
    val bFilterMinSizeEnable: Boolean = false,
    // 最大尺寸参数是否启用
    val bFilterMaxSizeEnable: Boolean = false,
    // 最小尺寸
    val stuFilterMinSize: CfgSizePartial = CfgSizePartial(),
    // 最大尺寸
    val stuFilterMaxSize: CfgSizePartial = CfgSizePartial(),
    // --- 以下为 Area 系列相关参数 ---
    val abByArea: Boolean = false,
    val abMinArea: Boolean = false,
    val abMaxArea: Boolean = false,
    val abMinAreaSize: Boolean = false,
    val abMaxAreaSize: Boolean = false,
    val bByArea: Boolean = false,
    val nMinArea: Float = 0.0f,
    val nMaxArea: Float = 0.0f,
    val stuMinAreaSize: CfgSizePartial = CfgSizePartial(),
    val stuMaxAreaSize: CfgSizePartial = CfgSizePartial(),
    // --- 以下为 Ratio 系列相关参数 ---
    val abByRatio: Boolean = false,
    val abMinRatio: Boolean = false,
    val abMaxRatio: Boolean = false,
    val abMinRatioSize: Boolean = false,
    val abMaxRatioSize: Boolean = false,
    val bByRatio: Boolean = false,
    val dMinRatio: Double = 0.0,
    val dMaxRatio: Double = 0.0,
    val stuMinRatioSize: CfgSizePartial = CfgSizePartial(),
    val stuMaxRatioSize: CfgSizePartial = CfgSizePartial(),
    // --- 面积与比例过滤框列表 ---
    val nAreaCalibrateBoxNum: Int = 0,
    val stuAreaCalibrateBoxs: Array<CfgCalibrateboxInfoPartial> = Array(10) { CfgCalibrateboxInfoPartial() },
    val nRatioCalibrateBoxs: Int = 0,
    val stuRatioCalibrateBoxs: Array<CfgCalibrateboxInfoPartial> = Array(10) { CfgCalibrateboxInfoPartial() },
    // --- 按尺寸过滤标志位 ---
    val abBySize: Boolean = false,
    val bBySize: Boolean = false
)
