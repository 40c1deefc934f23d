/*
 * Collects string keys that name device features in one singleton. Most are read-only, but the
 * instant disarm, image search and text search keys are declared var, so any code can reassign
 * them at runtime.
 */
package app.constants

object EventFeatureKeys {
    val esb5Key = "ESB5"

    /** 云事件过滤 */
    val cloudEventFilterKey = "CloudEventFilter"

    /** 音频编码关闭开关 */
    val audioEncodeOffKey = "AudioEncodeOff"

    /** 音频编码开关 */
    val audioEncodeControlKey = "AudioEncodeControl"

    /** 音频编码开关2 */
    val audioEncodeControlV2Key = "AudioEncodeControlV2"

    /** 回声消除开关 */
    val aecV3Key = "AECV3"

    val multiFlagKey = "MultiFlag"

    /** 反向旋转 */
    val frameReverseKey = "FrameReverse"

    /** 局域网搜索 */
    val wLanSearchKey = "WLanSearch"

    val deviceDiscoveryKey = "DeviceDiscovery"

    val autoAddDevStepKey = "AutoAddDevStep"

    val ersKey = "ERS"

    /** 本地存储 */
    val localRecordKey = "LocalRecord"

    /**
     * Its string differs from the local record key above, so the two features are looked up under
     * separate keys.
     */
    val localStorageEnableKey = "LocalStorageEnable"

    val liveResolutionKey = "LiveResolution"

    /** 手势识别 */
    val gestureDetectionKey = "GestureDetection"

    /** 人脸识别 */
    val featureFaceAnalysisKey = "FeatureFaceAnalysis"

    /** 哭声检测 */
    val infantCryKey = "InfantCry"

    /** 哭声检测 */
    val infantCryCallKey = "InfantCryCall"

    val ultraLowStorageKey = "UltraLowStorage"

    val recordManagerKey = "RecordManager"

    /** 即时布撤防 */
    var instantDisAlarmKey = "InstantDisAlarm"

    /** 看图搜图 */
    var imageSearchKey = "ImageSearch"

    /** 文本搜索 */
    var textSearchKey = "TextSearch"

    /** 智能搜索, and its second version */
    val aiSearchKey = "AISearch"

    /**
     * A separate string, so a lookup by the first version's key never matches this one.
     */
    val aiSearchKeyV2 = "AISearchV2"
}
