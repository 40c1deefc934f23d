package playback

/**
 * 码流选择
 * 
 * @property streamMode 码流模式
 * @property selected 当前是否选中
 */
class StreamSelection(
    val streamMode: String = "1.0X",
    var selected: Boolean = true
)
