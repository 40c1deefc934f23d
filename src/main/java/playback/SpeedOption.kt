package playback

/**
 * 倍速选项
 * 
 * @property speed 倍速值
 * @property speedText 显示文本
 * @property selected 当前是否选中
 */
class SpeedOption(
    val speed: Float = 1.0f,
    val speedText: String = "1.0X",
    var selected: Boolean = true
)
